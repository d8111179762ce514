/*
 * Finds NoticeInfoActivity's title, time and content TextViews by id and assigns them to its
 * fields. unbind nulls those fields and the target, and throws IllegalStateException if it runs a
 * second time.
 */
package com.velriria.dly.ui.im.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class NoticeInfoActivity_ViewBinding<T extends NoticeInfoActivity> implements Unbinder {
  protected T target;

  public NoticeInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails here if an id is missing from the layout or the view found is not a TextView.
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
