/*
 * Connects an AppointInfoActivity to the views of its inflated layout. The constructor looks up
 * each required view by id in source and assigns it to the matching field of target. It also
 * attaches debouncing click listeners to btShop, btLocation2 and btCall2, and all three forward to
 * target.onViewClicked. unbind reverses this by clearing every field and listener, and it may run
 * only once per binding.
 */
package com.velriria.dly.ui.main.me.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.willy.ratingbar.ScaleRatingBar;

public class AppointInfoActivity_ViewBinding<T extends AppointInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * The three click-wired views are kept here, apart from target's fields, because unbind nulls
   * those fields before it detaches the listeners and would otherwise have no reference left.
   */
  private View btShopView;

  private View btLocation2View;

  private View btCall2View;

  public AppointInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, with the description string naming the field. A layout mismatch therefore fails
    // here rather than as a later null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    // Looked up as a plain View first, so one reference can be cast into the field and also given
    // a listener; the description names both the field and the handler for the failure message.
    view = Utils.findRequiredView(source, R.id.btShop, "field 'btShop' and method 'onViewClicked'");
    target.btShop = Utils.castView(view, R.id.btShop, "field 'btShop'", RTextView.class);
    btShopView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Passing the clicked view lets onViewClicked tell the three buttons apart by id.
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
    // From here on, views only fill fields: btLocation, btChangeCar, btState, btNowLocation and
    // btTime get no listener in this binding.
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.btState = Utils.findRequiredViewAsType(source, R.id.btState, "field 'btState'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.btNowLocation = Utils.findRequiredViewAsType(source, R.id.btNowLocation, "field 'btNowLocation'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.btTime = Utils.findRequiredViewAsType(source, R.id.btTime, "field 'btTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after its layout is torn down.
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
    target.btChangeCar = null;
    target.tvState = null;
    target.btState = null;
    target.tvPhone = null;
    target.tvCarName = null;
    target.btNowLocation = null;
    target.tvTime = null;
    target.tvMark = null;
    target.btTime = null;

    // Each anonymous listener captures target, so removing them cuts the views' path back to the
    // activity.
    btShopView.setOnClickListener(null);
    btShopView = null;
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btCall2View.setOnClickListener(null);
    btCall2View = null;

    this.target = null;
  }
}
