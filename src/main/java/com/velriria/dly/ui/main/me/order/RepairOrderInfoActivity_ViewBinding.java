/*
 * Connects the activity's annotated fields to views found in the given source view and sends
 * clicks on four of them to onViewClicked; unbind later clears everything. Each lookup is
 * required, so a layout without one of these ids fails while the binding is built rather than
 * later. The four click views are kept in their own fields so unbind can remove their listeners.
 */
package com.velriria.dly.ui.main.me.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;

/**
 * Generic over T so subclasses of the activity bind through the same code; target stays set until
 * unbind clears it.
 */
public class RepairOrderInfoActivity_ViewBinding<T extends RepairOrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View locationClickView;

  private View callClickView;

  private View cancelClickView;

  private View serviceClickView;

  /**
   * Each view is looked up on its own, so the order of these steps does not matter. The message
   * strings name the field and method for the exception thrown when an id is missing or has the
   * wrong type.
   */
  public RepairOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutWait = Utils.findRequiredViewAsType(source, R.id.layoutWait, "field 'layoutWait'", LinearLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.layoutOrdering = Utils.findRequiredViewAsType(source, R.id.layoutOrdering, "field 'layoutOrdering'", LinearLayout.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the same View
    // is needed again for the click listener.
    View view = Utils.findRequiredView(source, R.id.btLocation, "field 'btLocation' and method 'onViewClicked'");
    target.btLocation = Utils.castView(view, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    locationClickView = view;
    // DebouncingOnClickListener forwards a click to doClick and drops rapid repeat clicks, so a
    // double tap does not send two requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCall, "field 'btCall' and method 'onViewClicked'");
    target.btCall = Utils.castView(view, R.id.btCall, "field 'btCall'", LinearLayout.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", RTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btPay gets no listener here, since the activity sets one for each type.
    target.btPay = Utils.findRequiredViewAsType(source, R.id.btPay, "field 'btPay'", RTextView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.btSure, "field 'btSure'", RTextView.class);
    target.tvWaitState = Utils.findRequiredViewAsType(source, R.id.tvWaitState, "field 'tvWaitState'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tvWaitTime, "field 'tvWaitTime'", TextView.class);
    // layoutBottom is a plain View field, so no cast is needed.
    target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.tvWaitPrice = Utils.findRequiredViewAsType(source, R.id.tvWaitPrice, "field 'tvWaitPrice'", TextView.class);
    target.tvWaitPeijian = Utils.findRequiredViewAsType(source, R.id.tvWaitPeijian, "field 'tvWaitPeijian'", TextView.class);
    target.tvWaitGongshi = Utils.findRequiredViewAsType(source, R.id.tvWaitGongshi, "field 'tvWaitGongshi'", TextView.class);
    target.tvWaitPriceTime = Utils.findRequiredViewAsType(source, R.id.tvWaitPriceTime, "field 'tvWaitPriceTime'", TextView.class);
    target.layoutSurePrice = Utils.findRequiredViewAsType(source, R.id.layoutSurePrice, "field 'layoutSurePrice'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", SelectableRoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPjing = Utils.findRequiredViewAsType(source, R.id.tvPjing, "field 'tvPjing'", TextView.class);
    target.tvGsing = Utils.findRequiredViewAsType(source, R.id.tvGsing, "field 'tvGsing'", TextView.class);
    target.tvBjIng = Utils.findRequiredViewAsType(source, R.id.tvBjIng, "field 'tvBjIng'", TextView.class);
    target.tvHjing = Utils.findRequiredViewAsType(source, R.id.tvHjing, "field 'tvHjing'", TextView.class);
    target.tvStating = Utils.findRequiredViewAsType(source, R.id.tvStating, "field 'tvStating'", TextView.class);
    target.tvXdTimeing = Utils.findRequiredViewAsType(source, R.id.tvXdTimeing, "field 'tvXdTimeing'", TextView.class);
    target.tvBjTimeing = Utils.findRequiredViewAsType(source, R.id.tvBjTimeing, "field 'tvBjTimeing'", TextView.class);
    target.tvSureTimeing = Utils.findRequiredViewAsType(source, R.id.tvSureTimeing, "field 'tvSureTimeing'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.layoutPayTime = Utils.findRequiredView(source, R.id.layoutPayTime, "field 'layoutPayTime'");
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
    target.layoutCancelTime = Utils.findRequiredView(source, R.id.layoutCancelTime, "field 'layoutCancelTime'");
    view = Utils.findRequiredView(source, R.id.btService, "field 'btService' and method 'onViewClicked'");
    // btService is also a plain View, so the found view is assigned without castView.
    target.btService = view;
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNp = Utils.findRequiredViewAsType(source, R.id.tvOrderNp, "field 'tvOrderNp'", TextView.class);
    target.tvOrderNp2 = Utils.findRequiredViewAsType(source, R.id.tvOrderNp2, "field 'tvOrderNp2'", TextView.class);
    target.tvOrderNp1 = Utils.findRequiredViewAsType(source, R.id.tvOrderNp1, "field 'tvOrderNp1'", TextView.class);
  }

  /**
   * A second call throws because target is set to null at the end. Every field is set to null so
   * the activity keeps no reference to its views after unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutWait = null;
    target.tvMark = null;
    target.layoutOrdering = null;
    target.btLocation = null;
    target.btCall = null;
    target.btCancel = null;
    target.btPay = null;
    target.btSure = null;
    target.tvWaitState = null;
    target.tvWaitTime = null;
    target.layoutBottom = null;
    target.tvWaitPrice = null;
    target.tvWaitPeijian = null;
    target.tvWaitGongshi = null;
    target.tvWaitPriceTime = null;
    target.layoutSurePrice = null;
    target.ivLogo = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvPjing = null;
    target.tvGsing = null;
    target.tvBjIng = null;
    target.tvHjing = null;
    target.tvStating = null;
    target.tvXdTimeing = null;
    target.tvBjTimeing = null;
    target.tvSureTimeing = null;
    target.tvPayTime = null;
    target.layoutPayTime = null;
    target.tvCancelTime = null;
    target.layoutCancelTime = null;
    target.btService = null;
    target.tvOrderTime = null;
    target.tvOrderNp = null;
    target.tvOrderNp2 = null;
    target.tvOrderNp1 = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // listener classes.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;

    // Setting target to null marks the binding as cleared, which is the state the check at the top
    // of unbind looks for.
    this.target = null;
  }
}
