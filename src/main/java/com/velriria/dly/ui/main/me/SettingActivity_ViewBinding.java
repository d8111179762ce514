/*
 * Attaches the settings rows to SettingActivity. The constructor finds each row in the inflated
 * layout, stores five of them in the activity's fields, keeps all six in private fields and gives
 * each a debounced listener that passes the clicked view to target.onViewClicked. unbind reverses
 * this and may run only once per binding, since it throws when target is already null.
 */
package com.velriria.dly.ui.main.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

/**
 * Keeps each clicked view in a field so unbind() can detach its listener later; each field is
 * named after its view id.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View btChangePwdView;

  private View btChangePhoneView;

  private View btUserInfoView;

  private View btQuestionView;

  private View btFeedbackView;

  private View btAboutUsView;

  /**
   * target is final because each anonymous listener captures it; the listeners call the activity
   * directly rather than through this.target, so clicks keep reaching it until unbind detaches
   * them.
   */
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout lacking any of these
    // rows fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btChangePwd, "field 'btChangePwd' and method 'onViewClicked'");
    target.btChangePwd = Utils.castView(view, R.id.btChangePwd, "field 'btChangePwd'", LinearLayout.class);
    btChangePwdView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on a row
    // does not normally open its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangePhone, "field 'btChangePhone' and method 'onViewClicked'");
    target.btChangePhone = Utils.castView(view, R.id.btChangePhone, "field 'btChangePhone'", LinearLayout.class);
    btChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btUserInfo, "field 'btUserInfo' and method 'onViewClicked'");
    target.btUserInfo = Utils.castView(view, R.id.btUserInfo, "field 'btUserInfo'", LinearLayout.class);
    btUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btQuestion, "field 'btQuestion' and method 'onViewClicked'");
    target.btQuestion = Utils.castView(view, R.id.btQuestion, "field 'btQuestion'", LinearLayout.class);
    btQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFeedback, "field 'btFeedback' and method 'onViewClicked'");
    target.btFeedback = Utils.castView(view, R.id.btFeedback, "field 'btFeedback'", LinearLayout.class);
    btFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The about-us row only needs a click handler, so it is looked up without a cast and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.btAboutUs, "method 'onViewClicked'");
    btAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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

    // Clearing each listener drops the view-to-activity reference held by its anonymous class, and
    // nulling the stored views releases this binding's hold on them.
    btChangePwdView.setOnClickListener(null);
    btChangePwdView = null;
    btChangePhoneView.setOnClickListener(null);
    btChangePhoneView = null;
    btUserInfoView.setOnClickListener(null);
    btUserInfoView = null;
    btQuestionView.setOnClickListener(null);
    btQuestionView = null;
    btFeedbackView.setOnClickListener(null);
    btFeedbackView = null;
    btAboutUsView.setOnClickListener(null);
    btAboutUsView = null;

    this.target = null;
  }
}
