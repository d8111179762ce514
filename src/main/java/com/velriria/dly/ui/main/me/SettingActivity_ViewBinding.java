package com.velriria.dly.ui.main.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

/**
 * Keeps each clicked view in a field so unbind() can detach its listener later; field names are
 * just the view ids.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View view2131296379;

  private View view2131296378;

  private View view2131296442;

  private View view2131296419;

  private View view2131296393;

  /**
   * Only the btAboutUs view is held here, since the activity has no field for it.
   */
  private View view2131296359;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every row listed here must
    // exist in activity_setting.
    view = Utils.findRequiredView(source, R.id.btChangePwd, "field 'btChangePwd' and method 'onViewClicked'");
    target.btChangePwd = Utils.castView(view, R.id.btChangePwd, "field 'btChangePwd'", LinearLayout.class);
    view2131296379 = view;
    // Debouncing listener drops a second click that arrives before the first has been dispatched,
    // avoiding double-started screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangePhone, "field 'btChangePhone' and method 'onViewClicked'");
    target.btChangePhone = Utils.castView(view, R.id.btChangePhone, "field 'btChangePhone'", LinearLayout.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btUserInfo, "field 'btUserInfo' and method 'onViewClicked'");
    target.btUserInfo = Utils.castView(view, R.id.btUserInfo, "field 'btUserInfo'", LinearLayout.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btQuestion, "field 'btQuestion' and method 'onViewClicked'");
    target.btQuestion = Utils.castView(view, R.id.btQuestion, "field 'btQuestion'", LinearLayout.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFeedback, "field 'btFeedback' and method 'onViewClicked'");
    target.btFeedback = Utils.castView(view, R.id.btFeedback, "field 'btFeedback'", LinearLayout.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; no field is assigned, so unbind() only clears its listener.
    view = Utils.findRequiredView(source, R.id.btAboutUs, "method 'onViewClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btChangePwd = null;
    target.btChangePhone = null;
    target.btUserInfo = null;
    target.btQuestion = null;
    target.btFeedback = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, which capture target.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;

    this.target = null;
  }
}
