/*
 * Binds RepairInfoActivity's view fields to the views in a layout and sends clicks on five of them
 * to its onViewClicked, in the ButterKnife pattern. The constructor finds each id in source, casts
 * the view to the field's type and assigns it to target. unbind later nulls those fields and
 * detaches the listeners. The two must be called in that order, and unbind works only once,
 * because a second call throws.
 */
package com.velriria.dly.ui.main.mytruck;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class RepairInfoActivity_ViewBinding<T extends RepairInfoActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept apart from target's fields so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View btToPerfectInfoView;

  private View btRepairView;

  private View btBackView;

  private View btBasicView;

  private View btTzView;

  /**
   * findRequiredView and castView throw if an id is missing from source or the view has another
   * type. The description strings only feed those error messages.
   */
  public RepairInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layouSbz = Utils.findRequiredViewAsType(source, R.id.layouSbz, "field 'layouSbz'", LinearLayout.class);
    target.layoutWsxx = Utils.findRequiredViewAsType(source, R.id.layoutWsxx, "field 'layoutWsxx'", LinearLayout.class);
    // Each clickable view is found as a plain View first, so one reference can be cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btToPerfectInfo, "field 'btToPerfectInfo' and method 'onViewClicked'");
    target.btToPerfectInfo = Utils.castView(view, R.id.btToPerfectInfo, "field 'btToPerfectInfo'", CardView.class);
    btToPerfectInfoView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread. A quick double tap therefore calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvNoBasicInfo, "field 'tvNoBasicInfo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvNoPjInfo = Utils.findRequiredViewAsType(source, R.id.tvNoPjInfo, "field 'tvNoPjInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btRepair, "field 'btRepair' and method 'onViewClicked'");
    target.btRepair = Utils.castView(view, R.id.btRepair, "field 'btRepair'", RTextView.class);
    btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPerfectInfo = Utils.findRequiredViewAsType(source, R.id.tvPerfectInfo, "field 'tvPerfectInfo'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", ImageView.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btBasic, "field 'btBasic' and method 'onViewClicked'");
    target.btBasic = Utils.castView(view, R.id.btBasic, "field 'btBasic'", TextView.class);
    btBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btTz, "field 'btTz' and method 'onViewClicked'");
    target.btTz = Utils.castView(view, R.id.btTz, "field 'btTz'", TextView.class);
    btTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tvVin, "field 'tvVin'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvBranchTime = Utils.findRequiredViewAsType(source, R.id.tvBranchTime, "field 'tvBranchTime'", TextView.class);
    target.tvFacctory = Utils.findRequiredViewAsType(source, R.id.tvFacctory, "field 'tvFacctory'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.tvCzgg = Utils.findRequiredViewAsType(source, R.id.tvCzgg, "field 'tvCzgg'", TextView.class);
    target.tvLtgg = Utils.findRequiredViewAsType(source, R.id.tvLtgg, "field 'tvLtgg'", TextView.class);
    target.tvJdf = Utils.findRequiredViewAsType(source, R.id.tvJdf, "field 'tvJdf'", TextView.class);
    target.layoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'layoutBasic'", LinearLayout.class);
    target.tvYyxt = Utils.findRequiredViewAsType(source, R.id.tvYyxt, "field 'tvYyxt'", TextView.class);
    target.tvYxxtcj = Utils.findRequiredViewAsType(source, R.id.tvYxxtcj, "field 'tvYxxtcj'", TextView.class);
    target.tvKyj = Utils.findRequiredViewAsType(source, R.id.tvKyj, "field 'tvKyj'", TextView.class);
    target.tvCyfdj = Utils.findRequiredViewAsType(source, R.id.tvCyfdj, "field 'tvCyfdj'", TextView.class);
    target.tvDdj = Utils.findRequiredViewAsType(source, R.id.tvDdj, "field 'tvDdj'", TextView.class);
    target.tvvQlq = Utils.findRequiredViewAsType(source, R.id.tvvQlq, "field 'tvvQlq'", TextView.class);
    target.tvQt = Utils.findRequiredViewAsType(source, R.id.tvQt, "field 'tvQt'", TextView.class);
    target.layoutTz = Utils.findRequiredViewAsType(source, R.id.layoutTz, "field 'layoutTz'", LinearLayout.class);
    // The field ivbg is bound to the id ivBg. The casing differs, so renaming either one means
    // changing this line too.
    target.ivbg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivbg'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvAbs = Utils.findRequiredViewAsType(source, R.id.tvAbs, "field 'tvAbs'", TextView.class);
    target.tvXgxs = Utils.findRequiredViewAsType(source, R.id.tvXgxs, "field 'tvXgxs'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and throws IllegalStateException when it is null, which is how a
    // repeated unbind is detected.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any code in target that runs later, such as a pending request
    // callback, sees these view fields as null.
    target.layouSbz = null;
    target.layoutWsxx = null;
    target.btToPerfectInfo = null;
    target.tvNoBasicInfo = null;
    target.tvPhone = null;
    target.tvNoPjInfo = null;
    target.btRepair = null;
    target.tvPerfectInfo = null;
    target.btBack = null;
    target.tvName = null;
    target.btBasic = null;
    target.btTz = null;
    target.tvCarType = null;
    target.tvVin = null;
    target.tvDate = null;
    target.tvBranchTime = null;
    target.tvFacctory = null;
    target.rvImg = null;
    target.tvCzgg = null;
    target.tvLtgg = null;
    target.tvJdf = null;
    target.layoutBasic = null;
    target.tvYyxt = null;
    target.tvYxxtcj = null;
    target.tvKyj = null;
    target.tvCyfdj = null;
    target.tvDdj = null;
    target.tvvQlq = null;
    target.tvQt = null;
    target.layoutTz = null;
    target.ivbg = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAbs = null;
    target.tvXgxs = null;

    // Listeners are removed through the stored references because target's fields were nulled
    // above, so this block must stay after that one.
    btToPerfectInfoView.setOnClickListener(null);
    btToPerfectInfoView = null;
    btRepairView.setOnClickListener(null);
    btRepairView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btBasicView.setOnClickListener(null);
    btBasicView = null;
    btTzView.setOnClickListener(null);
    btTzView = null;

    // Cleared last so that a repeat call fails the check at the top.
    this.target = null;
  }
}
