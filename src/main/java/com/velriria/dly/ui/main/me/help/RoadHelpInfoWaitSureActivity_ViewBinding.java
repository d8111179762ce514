/*
 * Binds RoadHelpInfoWaitSureActivity's fields to its layout views through ButterKnife and undoes
 * that in unbind. Two views carry click handlers: btInfo calls target.toInfo and btNext calls
 * target.next. Each of these is also kept in a field of this class so unbind can clear its
 * listener. All other views are only looked up and cast. Any id missing from the layout, or of the
 * wrong class, makes the constructor throw, so the activity's field types, the R ids and this
 * class must change together.
 */
package com.velriria.dly.ui.main.me.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class RoadHelpInfoWaitSureActivity_ViewBinding<T extends RoadHelpInfoWaitSureActivity> extends BaseRoadHelpInfoActivity_ViewBinding<T> {
  /**
   * Same name as in the wait screen binding, since both bind R.id.btInfo.
   */
  private View btInfoView;

  /**
   * Kept, like btInfoView, so that unbind can detach the next() listener from the same view
   * object.
   */
  private View btNextView;

  public RoadHelpInfoWaitSureActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused as scratch for each view that needs both a field assignment and a listener.
    View view;
    target.tvWaitPrice = Utils.findRequiredViewAsType(source, R.id.tvWaitPrice, "field 'tvWaitPrice'", TextView.class);
    target.tvWaitPeijian = Utils.findRequiredViewAsType(source, R.id.tvWaitPeijian, "field 'tvWaitPeijian'", TextView.class);
    target.tvWaitGongshi = Utils.findRequiredViewAsType(source, R.id.tvWaitGongshi, "field 'tvWaitGongshi'", TextView.class);
    // findRequiredView throws instead of returning null if the id is missing; the string naming
    // both field and method only feeds that error message.
    view = Utils.findRequiredView(source, R.id.btInfo, "field 'btInfo' and method 'toInfo'");
    target.btInfo = Utils.castView(view, R.id.btInfo, "field 'btInfo'", LinearLayout.class);
    btInfoView = view;
    // Repeat taps are ignored until the debouncing listener's re-enable has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInfo();
      }
    });
    target.layoutSurePrice = Utils.findRequiredViewAsType(source, R.id.layoutSurePrice, "field 'layoutSurePrice'", LinearLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPriceTime = Utils.findRequiredViewAsType(source, R.id.tvPriceTime, "field 'tvPriceTime'", TextView.class);
    target.btOrderTime = Utils.findRequiredViewAsType(source, R.id.btOrderTime, "field 'btOrderTime'", LinearLayout.class);
    target.tvSureTime = Utils.findRequiredViewAsType(source, R.id.tvSureTime, "field 'tvSureTime'", TextView.class);
    target.layoutWait = Utils.findRequiredViewAsType(source, R.id.layoutWait, "field 'layoutWait'", LinearLayout.class);
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.btCall = Utils.findRequiredViewAsType(source, R.id.btCall, "field 'btCall'", LinearLayout.class);
    target.btService = Utils.findRequiredViewAsType(source, R.id.btService, "field 'btService'", LinearLayout.class);
    // The lookup follows the same pattern as btInfo: a checked cast to RTextView and then a
    // listener. Here taps go to next, so the activity's type decides between confirming and
    // paying.
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'next'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", RTextView.class);
    btNextView = view;
    // Debouncing here keeps a quick double tap from calling next twice, which for type 1 would
    // send the confirmation request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.btSure = Utils.findRequiredViewAsType(source, R.id.btSure, "field 'btSure'", RTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.btSureTime = Utils.findRequiredViewAsType(source, R.id.btSureTime, "field 'btSureTime'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the nulling below does not depend on
    // what the parent does with its own reference.
    T target = this.target;
    super.unbind();
    // Every field set in the constructor is cleared. Any later access from the activity throws
    // NullPointerException.
    target.tvWaitPrice = null;
    target.tvWaitPeijian = null;
    target.tvWaitGongshi = null;
    target.btInfo = null;
    target.layoutSurePrice = null;
    target.tvCarName = null;
    target.tvState = null;
    target.tvCreateTime = null;
    target.tvOrderTime = null;
    target.tvPriceTime = null;
    target.btOrderTime = null;
    target.tvSureTime = null;
    target.layoutWait = null;
    target.btLocation = null;
    target.btCall = null;
    target.btService = null;
    target.btNext = null;
    target.btSure = null;
    target.layoutBottom = null;
    target.btSureTime = null;
    target.tvOrderNo = null;

    // Both listeners are removed before the views are dropped. unbind must run once only, since a
    // second call finds btInfoView null here and throws.
    btInfoView.setOnClickListener(null);
    btInfoView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
