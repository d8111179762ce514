/*
 * Looks up tvTime and tvCarName under source and assigns them into a BaseSelectCarActivity. unbind
 * clears both fields and the target so the views are no longer held.
 */
package com.velriria.dly.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class BaseSelectCarActivity_ViewBinding<T extends BaseSelectCarActivity> implements Unbinder {
    protected T target;

    public BaseSelectCarActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView throws here, so layouts used with this
        // activity must contain both views.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTime = null;
        target.tvCarName = null;

        this.target = null;
    }
}
