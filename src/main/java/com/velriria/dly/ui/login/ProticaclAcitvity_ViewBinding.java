/*
 * Assigns the activity's tvContent from the given root view when constructed and clears it on
 * unbind. The held target is the binding's only state.
 */
package com.velriria.dly.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

/**
 * Binds the protocol text view; a second unbind throws.
 */
public class ProticaclAcitvity_ViewBinding<T extends ProticaclAcitvity> implements Unbinder {
  protected T target;

  public ProticaclAcitvity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at construction if the layout lacks tvContent or it is not a TextView; the quoted text
    // names the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
