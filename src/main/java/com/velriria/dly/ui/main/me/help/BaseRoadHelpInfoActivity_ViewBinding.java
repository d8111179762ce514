/*
 * Connects a BaseRoadHelpInfoActivity to its layout. The constructor looks up the logo, name and
 * address views into the activity's fields and hooks four buttons to the activity's click methods.
 * It keeps each button so that unbind can detach it later. unbind reverses every assignment and
 * may run only once per instance.
 */
package com.velriria.dly.ui.main.me.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.velriria.dly.R;

public class BaseRoadHelpInfoActivity_ViewBinding<T extends BaseRoadHelpInfoActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Button references are kept only so unbind can remove their listeners.
   */
  private View btLocationView;

  private View btCallView;

  private View btServiceView;

  private View btInfoView;

  public BaseRoadHelpInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", SelectableRoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLocation, "method 'onViewClicked'");
    btLocationView = view;
    // The location, call and service buttons share onViewClicked(View), which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCall, "method 'onViewClicked'");
    btCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btService, "method 'onViewClicked'");
    btServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btInfo, "method 'onViewClicked'");
    btInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The info button calls the no-argument overload instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching the button fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvShopName = null;
    target.tvAddress = null;

    // Clearing the listeners stops the buttons from holding references back to the activity.
    btLocationView.setOnClickListener(null);
    btLocationView = null;
    btCallView.setOnClickListener(null);
    btCallView = null;
    btServiceView.setOnClickListener(null);
    btServiceView = null;
    btInfoView.setOnClickListener(null);
    btInfoView = null;

    this.target = null;
  }
}
