/*
 * Binds SuccessActivity's title, message and btHistory views by id and routes btHistory clicks to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * calling it twice throws IllegalStateException.
 */
package com.velriria.dly.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class SuccessActivity_ViewBinding<T extends SuccessActivity> implements Unbinder {
  protected T target;

  private View btHistoryView;

  @UiThread
  public SuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTAitle = Utils.findRequiredViewAsType(source, R.id.tvTAitle, "field 'tvTAitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    // One lookup serves both as the btHistory field, where castView requires a TextView, and as
    // the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.btHistory, "field 'btHistory' and method 'onViewClicked'");
    target.btHistory = Utils.castView(view, R.id.btHistory, "field 'btHistory'", TextView.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null as the last step of unbind, so a null target here means the
    // bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTAitle = null;
    target.tvMsg = null;
    target.btHistory = null;

    btHistoryView.setOnClickListener(null);
    btHistoryView = null;

    this.target = null;
  }
}
