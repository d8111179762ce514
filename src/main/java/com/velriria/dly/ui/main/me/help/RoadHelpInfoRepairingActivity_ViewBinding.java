/*
 * Links RoadHelpInfoRepairingActivity's annotated fields to views under the given root, routes
 * btNext clicks to next(View), and reverses all of it in unbind. The base binding's constructor
 * runs first. Each lookup here fails as soon as a view id is missing or has the wrong type.
 */
package com.velriria.dly.ui.main.me.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class RoadHelpInfoRepairingActivity_ViewBinding<T extends RoadHelpInfoRepairingActivity> extends BaseRoadHelpInfoActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btNextView;

  public RoadHelpInfoRepairingActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not the requested class. A layout change that drops one of these ids
    // therefore fails at bind time, not later on use.
    target.tvPjing = Utils.findRequiredViewAsType(source, R.id.tvPjing, "field 'tvPjing'", TextView.class);
    target.tvGsing = Utils.findRequiredViewAsType(source, R.id.tvGsing, "field 'tvGsing'", TextView.class);
    target.tvBjIng = Utils.findRequiredViewAsType(source, R.id.tvBjIng, "field 'tvBjIng'", TextView.class);
    target.tvHjing = Utils.findRequiredViewAsType(source, R.id.tvHjing, "field 'tvHjing'", TextView.class);
    target.btInfo = Utils.findRequiredViewAsType(source, R.id.btInfo, "field 'btInfo'", LinearLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPriceTime = Utils.findRequiredViewAsType(source, R.id.tvPriceTime, "field 'tvPriceTime'", TextView.class);
    target.btOrderTime = Utils.findRequiredViewAsType(source, R.id.btOrderTime, "field 'btOrderTime'", LinearLayout.class);
    target.tvSureTime = Utils.findRequiredViewAsType(source, R.id.tvSureTime, "field 'tvSureTime'", TextView.class);
    View view;
    // btNext is first looked up as a plain View, so the same reference can receive both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'next'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", RTextView.class);
    btNextView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread after
    // the first click, so a fast double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next(clicked);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.layoutPayTime = Utils.findRequiredViewAsType(source, R.id.layoutPayTime, "field 'layoutPayTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layoutPayType, "field 'layoutPayType'", LinearLayout.class);
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.btCall = Utils.findRequiredViewAsType(source, R.id.btCall, "field 'btCall'", LinearLayout.class);
    target.btService = Utils.findRequiredViewAsType(source, R.id.btService, "field 'btService'", LinearLayout.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", RTextView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.btSure, "field 'btSure'", RTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the fields below can still be cleared even if
    // the base call releases its own reference.
    T target = this.target;
    super.unbind();

    // Nulling each bound field drops the activity's references to the old view tree.
    target.tvPjing = null;
    target.tvGsing = null;
    target.tvBjIng = null;
    target.tvHjing = null;
    target.btInfo = null;
    target.tvCarName = null;
    target.tvState = null;
    target.tvCreateTime = null;
    target.tvOrderTime = null;
    target.tvPriceTime = null;
    target.btOrderTime = null;
    target.tvSureTime = null;
    target.btNext = null;
    target.tvPayTime = null;
    target.layoutPayTime = null;
    target.tvPayType = null;
    target.layoutPayType = null;
    target.btLocation = null;
    target.btCall = null;
    target.btService = null;
    target.btCancel = null;
    target.btSure = null;
    target.layoutBottom = null;
    target.tvOrderNo = null;

    // The listener is removed before btNextView is dropped; this step relies on the constructor
    // having set btNextView.
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
