/*
 * Binds and releases the three TextViews of BaoyangInfoActivity. The constructor finds each view
 * by id in source and assigns it to the target's field, failing if a view is missing or has the
 * wrong type. unbind clears those fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.velriria.dly.ui.main.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class BaoyangInfoActivity_ViewBinding<T extends BaoyangInfoActivity> implements Unbinder {
  protected T target;

  public BaoyangInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    this.target = null;
  }
}
