/*
 * Connects FactoryActivity to its layout. The constructor looks up each bound view in the given
 * root, stores it in the activity's fields, and attaches click listeners that call the activity's
 * handlers. References to the three clickable views are kept so that unbind can detach their
 * listeners and clear every field. After that, the binding cannot be used again.
 */
package com.velriria.dly.ui.main.home;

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
import com.willy.ratingbar.ScaleRatingBar;

public class FactoryActivity_ViewBinding<T extends FactoryActivity> implements Unbinder {
  protected T target;

  private View btCallView;

  private View btBackView;

  private View btImChatView;

  public FactoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the view is missing or of
    // another type, so the layout and these ids must stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The call button is both a field and a click target, so its view is looked up once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btCall, "field 'btCall' and method 'onCallClick'");
    target.btCall = Utils.castView(view, R.id.btCall, "field 'btCall'", LinearLayout.class);
    btCallView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    target.rvDisplay = Utils.findRequiredViewAsType(source, R.id.rvDisplay, "field 'rvDisplay'", RecyclerView.class);
    target.tvDescrobe = Utils.findRequiredViewAsType(source, R.id.tvDescrobe, "field 'tvDescrobe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onBackClick'");
    target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", ImageView.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // The chat button has no field; it is looked up only to attach the handler, which receives the
    // clicked view so its id switch can match.
    view = Utils.findRequiredView(source, R.id.btImChat, "method 'onViewClicked'");
    btImChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity holds no views after unbinding.
    target.tvName = null;
    target.tvWait = null;
    target.tvJoined = null;
    target.ratingBar = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btLocation = null;
    target.tvPhone = null;
    target.btCall = null;
    target.rvDisplay = null;
    target.tvDescrobe = null;
    target.btBack = null;
    target.ivBg = null;

    // Listeners are removed so the views no longer reference the activity through the handlers.
    btCallView.setOnClickListener(null);
    btCallView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btImChatView.setOnClickListener(null);
    btImChatView = null;

    this.target = null;
  }
}
