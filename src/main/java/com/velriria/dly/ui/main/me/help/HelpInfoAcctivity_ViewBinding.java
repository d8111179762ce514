/*
 * Connects a HelpInfoAcctivity to its layout. The constructor fills each bound view field in the
 * activity. Three of those views, shop, location and call, also get click listeners that route to
 * onViewClicked(View), and their references are kept for later detachment. unbind nulls every
 * field, removes the three listeners and clears the target; a second call throws.
 */
package com.velriria.dly.ui.main.me.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.willy.ratingbar.ScaleRatingBar;

public class HelpInfoAcctivity_ViewBinding<T extends HelpInfoAcctivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Only the three clickable views are kept, so unbind can detach their listeners.
   */
  private View btShopView;

  private View btLocation2View;

  private View btCall2View;

  public HelpInfoAcctivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // is of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    // A view that is both a field and a click target is looked up once, cast separately into its
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btShop, "field 'btShop' and method 'onViewClicked'");
    target.btShop = Utils.castView(view, R.id.btShop, "field 'btShop'", RTextView.class);
    btShopView = view;
    // Each of the three listeners calls onViewClicked(View), which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLocation2, "field 'btLocation2' and method 'onViewClicked'");
    target.btLocation2 = Utils.castView(view, R.id.btLocation2, "field 'btLocation2'", LinearLayout.class);
    btLocation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCall2, "field 'btCall2' and method 'onViewClicked'");
    target.btCall2 = Utils.castView(view, R.id.btCall2, "field 'btCall2'", LinearLayout.class);
    btCall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only; no listener is attached to them here.
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    target.btNowLocation = Utils.findRequiredViewAsType(source, R.id.btNowLocation, "field 'btNowLocation'", LinearLayout.class);
    target.tvLoaction = Utils.findRequiredViewAsType(source, R.id.tvLoaction, "field 'tvLoaction'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to the view tree.
    target.tvName = null;
    target.tvWait = null;
    target.tvJoined = null;
    target.ratingBar = null;
    target.btShop = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btLocation2 = null;
    target.btCall2 = null;
    target.btLocation = null;
    target.tvCarName = null;
    target.btChangeCar = null;
    target.btNowLocation = null;
    target.tvLoaction = null;
    target.tvDriver = null;
    target.tvMark = null;
    target.tvPhone = null;

    // Removing each listener drops the button's reference back to the activity.
    btShopView.setOnClickListener(null);
    btShopView = null;
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btCall2View.setOnClickListener(null);
    btCall2View = null;

    this.target = null;
  }
}
