package com.velriria.dly.ui.main.me.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

/**
 * Binds tvContent of AboutUsAcctivity; no click handlers are bound.
 */
public class AboutUsAcctivity_ViewBinding<T extends AboutUsAcctivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsAcctivity_ViewBinding(T target, View source) {
    this.target = target;

    // tvContent must exist in source and be a TextView; findRequiredViewAsType throws otherwise.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    // Dropping the target reference means a second unbind throws.
    this.target = null;
  }
}
