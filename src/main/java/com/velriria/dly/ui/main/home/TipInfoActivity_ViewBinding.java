/*
 * Looks up three views by id and stores them in the activity's fields, then nulls those fields
 * again in unbind; a second unbind call throws because target is already null.
 */
package com.velriria.dly.ui.main.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinex.core.ui.widget.WebViewMod;
import com.velriria.dly.R;

public class TipInfoActivity_ViewBinding<T extends TipInfoActivity> implements Unbinder {
  protected T target;

  public TipInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", WebViewMod.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvNum = null;
    target.tvContent = null;

    this.target = null;
  }
}
