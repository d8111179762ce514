/*
 * Binds the activity's tab layout and pager from the inflated view in the constructor and clears
 * both fields in unbind. Because target is null after the first unbind, a second call throws
 * IllegalStateException.
 */
package com.velriria.dly.ui.main.me.history;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinex.core.ui.widget.UnScrollViewPager;
import com.velriria.dly.R;

public class RepairHistoryActivity_ViewBinding<T extends RepairHistoryActivity> implements Unbinder {
  protected T target;

  public RepairHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the view is missing or of another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UnScrollViewPager.class);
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
