/*
 * Connects RoadHelpInfoWaitActivity's fields to the views of its layout through ButterKnife and
 * releases them again. The constructor looks up each id in source, casts it to the field's class,
 * and hooks btInfo's click to target.toInfo. unbind nulls every field this class set and detaches
 * that one listener. The field types, the R ids and this class must change together, since a
 * missing or mis-typed view makes the constructor throw.
 */
package com.velriria.dly.ui.main.me.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class RoadHelpInfoWaitActivity_ViewBinding<T extends RoadHelpInfoWaitActivity> extends BaseRoadHelpInfoActivity_ViewBinding<T> {
  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View btInfoView;

  public RoadHelpInfoWaitActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws rather than returning null when R.id.btInfo is absent; the
    // description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.btInfo, "field 'btInfo' and method 'toInfo'");
    // castView throws in the same way if the found view is not a LinearLayout.
    target.btInfo = Utils.castView(view, R.id.btInfo, "field 'btInfo'", LinearLayout.class);
    btInfoView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until its re-enable has run on
    // the main thread, so a quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInfo();
      }
    });
    // The remaining views get no listener, so each is looked up and cast in one call.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.btOrderTime = Utils.findRequiredViewAsType(source, R.id.btOrderTime, "field 'btOrderTime'", LinearLayout.class);
    target.layoutWait = Utils.findRequiredViewAsType(source, R.id.layoutWait, "field 'layoutWait'", LinearLayout.class);
    target.btCall = Utils.findRequiredViewAsType(source, R.id.btCall, "field 'btCall'", LinearLayout.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", RTextView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.btSure, "field 'btSure'", RTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvRefuseTime = Utils.findRequiredViewAsType(source, R.id.tvRefuseTime, "field 'tvRefuseTime'", TextView.class);
    target.layoutRefuse = Utils.findRequiredViewAsType(source, R.id.layoutRefuse, "field 'layoutRefuse'", LinearLayout.class);
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.btService = Utils.findRequiredViewAsType(source, R.id.btService, "field 'btService'", LinearLayout.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", RTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the clearing below goes through this
    // copy whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();
    // After these assignments any use of the view fields in the activity throws
    // NullPointerException, so nothing may touch them once unbind has run.
    target.btInfo = null;
    target.tvCarName = null;
    target.tvState = null;
    target.tvCreateTime = null;
    target.tvOrderTime = null;
    target.btOrderTime = null;
    target.layoutWait = null;
    target.btCall = null;
    target.btCancel = null;
    target.btSure = null;
    target.layoutBottom = null;
    target.tvRefuseTime = null;
    target.layoutRefuse = null;
    target.btLocation = null;
    target.btService = null;
    target.btNext = null;
    target.tvOrderNo = null;

    // unbind must run only once: a second call reaches this line with btInfoView already null and
    // throws.
    btInfoView.setOnClickListener(null);
    btInfoView = null;
  }
}
