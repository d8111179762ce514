/*
 * Binds CancelAppointActivity's fields to views found by id in the given source view. Clicks on
 * btCall2, btLocation2 and btCommit are routed to target.onViewClicked, which switches on the view
 * id. unbind nulls every field, detaches the three listeners and clears target, so it may run only
 * once.
 */
package com.velriria.dly.ui.main.me.appoint;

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

public class CancelAppointActivity_ViewBinding<T extends CancelAppointActivity> implements Unbinder {
  /**
   * Null after unbind; the guard at the start of unbind relies on this.
   */
  protected T target;

  private View btCall2View;

  private View btLocation2View;

  /**
   * Held apart from target.btCommit because unbind nulls that field before it detaches the
   * listeners.
   */
  private View btCommitView;

  public CancelAppointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // If an id is absent from the layout, or castView finds a view of another class, construction
    // throws, naming the field given in the description string.
    view = Utils.findRequiredView(source, R.id.btCall2, "field 'btCall2' and method 'onViewClicked'");
    target.btCall2 = Utils.castView(view, R.id.btCall2, "field 'btCall2'", LinearLayout.class);
    btCall2View = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid repeat tap does not reach onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLocation2, "field 'btLocation2' and method 'onViewClicked'");
    target.btLocation2 = Utils.castView(view, R.id.btLocation2, "field 'btLocation2'", LinearLayout.class);
    btLocation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    // etReason and etDes are the two fields the activity checks for emptiness before calling
    // cancel.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", RTextView.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvWait = null;
    target.tvJoined = null;
    target.ratingBar = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btCall2 = null;
    target.btLocation2 = null;
    target.btLocation = null;
    target.btChangeCar = null;
    target.etReason = null;
    target.etDes = null;
    target.btCommit = null;
    target.tvCarName = null;

    // Removing each listener drops its captured target, so the views no longer keep the activity
    // reachable.
    btCall2View.setOnClickListener(null);
    btCall2View = null;
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;

    this.target = null;
  }
}
