/*
 * Connects RepairInfoActivity's view fields to an inflated layout and routes taps on five buttons
 * to its onViewClicked. The constructor looks up each view by id, failing when a required view is
 * missing or of the wrong type, and stores it in the activity's field. For the buttons it also
 * keeps a private reference and installs a debouncing click listener. unbind reverses this: it
 * clears every field, detaches the five listeners and drops the target, after which a second call
 * throws.
 */
package com.velriria.dly.ui.main.me.history;

import android.support.annotation.CallSuper;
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
 * Generic over the activity type so a subclass of RepairInfoActivity binds through the same
 * fields.
 */
public class RepairInfoActivity_ViewBinding<T extends RepairInfoActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View btShopView;

  private View btLocation2View;

  private View btCall2View;

  private View btFinishView;

  private View btCancelView;

  @UiThread
  public RepairInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    // One temporary holds each clickable view while it is cast into its field, remembered for
    // unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btShop, "field 'btShop' and method 'onViewClicked'");
    target.btShop = Utils.castView(view, R.id.btShop, "field 'btShop'", RTextView.class);
    btShopView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so rapid taps, for example on btFinish, reach onViewClicked once.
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
    // Bound without click handling.
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.btState = Utils.findRequiredViewAsType(source, R.id.btState, "field 'btState'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.btNowLocation = Utils.findRequiredViewAsType(source, R.id.btNowLocation, "field 'btNowLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btTime = Utils.findRequiredViewAsType(source, R.id.btTime, "field 'btTime'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvResultDes = Utils.findRequiredViewAsType(source, R.id.tvResultDes, "field 'tvResultDes'", TextView.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layoutCancel, "field 'layoutCancel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'onViewClicked'");
    target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", RTextView.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", RTextView.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, which would otherwise reach the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.tvPhone = null;
    target.btChangeCar = null;
    target.tvState = null;
    target.btState = null;
    target.tvQuestion = null;
    target.btNowLocation = null;
    target.tvLocation = null;
    target.rvImg = null;
    target.tvTime = null;
    target.btTime = null;
    target.tvResult = null;
    target.tvResultDes = null;
    target.layoutCancel = null;
    target.btFinish = null;
    target.btCancel = null;

    // Listeners are detached through the remembered views, since the activity's fields were just
    // cleared.
    btShopView.setOnClickListener(null);
    btShopView = null;
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btCall2View.setOnClickListener(null);
    btCall2View = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;

    // Cleared last so the check at the top sees the binding as released.
    this.target = null;
  }
}
