/*
 * Connects EditRepairByShopActivity's annotated fields to views found in the source view and wires
 * its click handlers, then undoes both in unbind. The constructor looks up each id in turn, and a
 * missing id or wrong view type fails immediately with the description string in the message.
 * Every clickable view is also kept in a private field here, so unbind can detach its listener
 * after the activity's own fields are nulled. The form buttons call onViewClicked and the shop
 * buttons call onShopClicked, each through a debouncing listener that drops rapid repeat clicks.
 */
package com.velriria.dly.ui.main.mytruck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.willy.ratingbar.ScaleRatingBar;

public class EditRepairByShopActivity_ViewBinding<T extends EditRepairByShopActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * Kept separately from the activity's fields so the listener can still be removed after those
   * fields are set to null.
   */
  private View btChangeCarView;

  private View btLocationView;

  private View btRepairView;

  private View btCall2View;

  private View btLocation2View;

  private View btShopLocationView;

  public EditRepairByShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The description string names both the field and the method, so a lookup failure says which
    // binding needs the view.
    view = Utils.findRequiredView(source, R.id.btChangeCar, "field 'btChangeCar' and method 'onViewClicked'");
    target.btChangeCar = Utils.castView(view, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    btChangeCarView = view;
    // The listener holds the final target captured by the constructor, so clicks go to that
    // activity instance until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btLocation, "field 'btLocation' and method 'onViewClicked'");
    target.btLocation = Utils.castView(view, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    btLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btRepair, "field 'btRepair' and method 'onViewClicked'");
    target.btRepair = Utils.castView(view, R.id.btRepair, "field 'btRepair'", RTextView.class);
    btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // The three shop buttons are routed to onShopClicked; the form buttons go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btCall2, "field 'btCall2' and method 'onShopClicked'");
    target.btCall2 = Utils.castView(view, R.id.btCall2, "field 'btCall2'", LinearLayout.class);
    btCall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLocation2, "field 'btLocation2' and method 'onShopClicked'");
    target.btLocation2 = Utils.castView(view, R.id.btLocation2, "field 'btLocation2'", LinearLayout.class);
    btLocation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btShopLocation, "field 'btShopLocation' and method 'onShopClicked'");
    target.btShopLocation = Utils.castView(view, R.id.btShopLocation, "field 'btShopLocation'", LinearLayout.class);
    btShopLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClicked(p0);
      }
    });
    // tvCarName is only displayed, so it gets a typed lookup with no listener.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call cleared the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the activity is nulled, so code that touches a view after unbind gets a
    // NullPointerException instead of a stale view.
    target.tvName = null;
    target.btChangeCar = null;
    target.etDes = null;
    target.btLocation = null;
    target.rvImg = null;
    target.btRepair = null;
    target.tvLocation = null;
    target.tvWait = null;
    target.tvJoined = null;
    target.ratingBar = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btCall2 = null;
    target.btLocation2 = null;
    target.btShopLocation = null;
    target.tvCarName = null;

    // Listeners are removed so the views no longer call into the activity once the bindings are
    // cleared.
    btChangeCarView.setOnClickListener(null);
    btChangeCarView = null;
    btLocationView.setOnClickListener(null);
    btLocationView = null;
    btRepairView.setOnClickListener(null);
    btRepairView = null;
    btCall2View.setOnClickListener(null);
    btCall2View = null;
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btShopLocationView.setOnClickListener(null);
    btShopLocationView = null;

    this.target = null;
  }
}
