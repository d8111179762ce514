/*
 * Assigns MyLocationActivity's tvAddress from the source view and clears it in unbind, which
 * throws if called a second time.
 */
package com.velriria.dly.ui.main.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class MyLocationActivity_ViewBinding<T extends MyLocationActivity> implements Unbinder {
  protected T target;

  public MyLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view must exist and be an RTextView; findRequiredViewAsType fails otherwise.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", RTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;

    this.target = null;
  }
}
