/*
 * Binds the repair-order screen's tab strip and pager into RepairOrderActivity's fields, failing
 * fast if either id is missing or has the wrong type. unbind() clears both fields and the target,
 * so only the first call succeeds and a second one throws IllegalStateException.
 */
package com.velriria.dly.ui.main.me.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class RepairOrderActivity_ViewBinding<T extends RepairOrderActivity> implements Unbinder {
  protected T target;

  public RepairOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
