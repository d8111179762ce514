/*
 * Binds the splash activity's ivSplash from the given root view when constructed and clears it
 * again on unbind. The held target is the binding's only state, so unbind can run once after
 * construction and not again.
 */
package com.velriria.dly.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

/**
 * Binds the splash image view; a second unbind throws.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind checks this reference to know whether it
   * has already run.
   */
  protected T target;

  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife fails here if the layout has no ivSplash view or it is not an ImageView; the
    // quoted text names the field in that error.
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSplash = null;

    this.target = null;
  }
}
