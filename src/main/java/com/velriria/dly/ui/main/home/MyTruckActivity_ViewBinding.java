package com.velriria.dly.ui.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

/**
 * Binds the truck list view; a second unbind throws.
 */
public class MyTruckActivity_ViewBinding<T extends MyTruckActivity> implements Unbinder {
  protected T target;

  public MyTruckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // recyclerView must exist in source as a RecyclerView; findRequiredViewAsType throws
    // otherwise.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // A null target marks the binding as cleared.
    this.target = null;
  }
}
