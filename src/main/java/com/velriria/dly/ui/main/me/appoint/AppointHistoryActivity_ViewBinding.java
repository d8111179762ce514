/*
 * Binds the history activity's tab layout and pager fields to the views with those ids in the
 * given root, and clears them again on unbind. unbind clears target after its first call, so a
 * second call throws IllegalStateException.
 */
package com.velriria.dly.ui.main.me.appoint;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class AppointHistoryActivity_ViewBinding<T extends AppointHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppointHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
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
