/*
 * Binds the appointment screen on top of the base binding, which runs first. It fills thirteen
 * fields, and five of the views also get a debouncing click listener that hands the clicked view
 * to target.onViewClicked. unbind runs the base unbind, then nulls every field set here and
 * removes the five listeners. It keeps its own references to the clickable views so it can still
 * remove their listeners.
 */
package com.velriria.dly.ui.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.ui.BaseSelectCarActivity_ViewBinding;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binds the booking form on top of the base binding (tvTime, tvCarName) and sends the five button
 * clicks to onViewClicked.
 */
public class EditAppointActivity_ViewBinding<T extends EditAppointActivity> extends BaseSelectCarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove this view's listener; the matching target field is cleared
   * separately.
   */
  private View btCall2View;

  private View btLocation2View;

  private View btTimeView;

  private View btChangeCarView;

  private View btAppointView;

  public EditAppointActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its fields are set before these.
    super(target, source);

    // Reused for each clickable item: the view is found untyped, stored, cast for the target field
    // and given the listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btCall2, "field 'btCall2' and method 'onViewClicked'");
    target.btCall2 = Utils.castView(view, R.id.btCall2, "field 'btCall2'", LinearLayout.class);
    btCall2View = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until its
    // posted re-enable runs on the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this listener can capture it; all five listeners call the same method
        // with the clicked view.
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
    // etPhone and etMark are plain input fields and get no listener.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btTime, "field 'btTime' and method 'onViewClicked'");
    target.btTime = Utils.castView(view, R.id.btTime, "field 'btTime'", LinearLayout.class);
    btTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeCar, "field 'btChangeCar' and method 'onViewClicked'");
    target.btChangeCar = Utils.castView(view, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    btChangeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btAppoint, "field 'btAppoint' and method 'onViewClicked'");
    target.btAppoint = Utils.castView(view, R.id.btAppoint, "field 'btAppoint'", RTextView.class);
    btAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), which clears the base binding's reference to it.
    T target = this.target;
    super.unbind();

    // Clearing these fields drops the activity's references to the views once the binding is
    // released.
    target.tvName = null;
    target.tvJoined = null;
    target.tvWait = null;
    target.ratingBar = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.btCall2 = null;
    target.btLocation2 = null;
    target.etPhone = null;
    target.btTime = null;
    target.btChangeCar = null;
    target.etMark = null;
    target.btAppoint = null;

    // Removing each listener stops a detached view from calling back into the target; the
    // reference is then dropped.
    btCall2View.setOnClickListener(null);
    btCall2View = null;
    btLocation2View.setOnClickListener(null);
    btLocation2View = null;
    btTimeView.setOnClickListener(null);
    btTimeView = null;
    btChangeCarView.setOnClickListener(null);
    btChangeCarView = null;
    btAppointView.setOnClickListener(null);
    btAppointView = null;
  }
}
