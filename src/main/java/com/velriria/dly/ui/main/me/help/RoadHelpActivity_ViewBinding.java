/*
 * Finds the tab strip and the pager by id and stores them in RoadHelpActivity's fields, which
 * initView then uses. unbind clears both fields and throws IllegalStateException if it is called a
 * second time.
 */
package com.velriria.dly.ui.main.me.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinex.core.ui.widget.UnScrollViewPager;
import com.velriria.dly.R;

public class RoadHelpActivity_ViewBinding<T extends RoadHelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoadHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UnScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
