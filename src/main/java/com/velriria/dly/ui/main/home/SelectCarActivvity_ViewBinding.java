/*
 * Binds SelectCarActivvity's views by id into its fields and routes clicks on btCar to onTopCar
 * through a debouncing listener. unbind clears those fields and the listener and marks the binding
 * as cleared, so a second unbind throws IllegalStateException.
 */
package com.velriria.dly.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velriria.dly.R;

public class SelectCarActivvity_ViewBinding<T extends SelectCarActivvity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btCarView;

  @UiThread
  public SelectCarActivvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from source, so the layout must contain
    // recyclerView, refreshLayout, tvCarName and btCar.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btCar, "method 'onTopCar'");
    btCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because unbind sets it to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCarName = null;

    btCarView.setOnClickListener(null);
    btCarView = null;

    this.target = null;
  }
}
