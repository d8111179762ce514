package com.velriria.dly.ui.main.mytruck;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binds the views of CallInfoAcctivity and routes clicks on btLocation2, btCall2, btRepair and
 * btShop to its single onViewClicked, which dispatches by view id.
 */
public class CallInfoAcctivity_ViewBinding<T extends CallInfoAcctivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btLocation2View;

  private View btCall2View;

  private View btRepairView;

  private View btShopView;

  @UiThread
  public CallInfoAcctivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // The same view is both stored in the field and bound to the click. A missing view throws, and
    // the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btLocation2, "field 'btLocation2' and method 'onViewClicked'");
    target.btLocation2 = Utils.castView(view, R.id.btLocation2, "field 'btLocation2'", LinearLayout.class);
    btLocation2View = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread runs again. This window
    // is shared by all four buttons.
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
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    // btChangeCar, btNowLocation and btLocation are bound as fields only; they get no click
    // listener here.
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btRepair, "field 'btRepair' and method 'onViewClicked'");
    target.btRepair = Utils.castView(view, R.id.btRepair, "field 'btRepair'", RTextView.class);
    btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btShop, "field 'btShop' and method 'onViewClicked'");
    target.btShop = Utils.castView(view, R.id.btShop, "field 'btShop'", RTextView.class);
    btShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btNowLocation = Utils.findRequiredViewAsType(source, R.id.btNowLocation, "field 'btNowLocation'", LinearLayout.class);
    target.tvLoaction = Utils.findRequiredViewAsType(source, R.id.tvLoaction, "field 'tvLoaction'", TextView.class);
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvJoined = null;
    target.tvWait = null;
    target.ratingBar = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btLocation2 = null;
    target.btCall2 = null;
    target.tvCarName = null;
    target.btChangeCar = null;
    target.rvImg = null;
    target.tvResult = null;
    target.btRepair = null;
    target.btShop = null;
    target.btNowLocation = null;
    target.tvLoaction = null;
    target.btLocation = null;

    // Removing the listeners keeps the views from holding the target through the click callbacks.
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btCall2View.setOnClickListener(null);
    btCall2View = null;
    btRepairView.setOnClickListener(null);
    btRepairView = null;
    btShopView.setOnClickListener(null);
    btShopView = null;

    // Cleared last; a second unbind then throws.
    this.target = null;
  }
}
