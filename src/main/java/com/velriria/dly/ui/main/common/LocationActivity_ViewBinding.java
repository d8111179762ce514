/*
 * Connects LocationActivity to its layout. The constructor assigns tvShopName, tvAddress and
 * btGuide from the source view and makes a guide-button click call toGuide. unbind reverses this
 * by clearing the fields, the click listener and its own target reference.
 */
package com.velriria.dly.ui.main.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
    protected T target;

    private View btGuideView;

    public LocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // One lookup serves both the field and the click handler; keeping the view in btGuideView
        // lets unbind remove the listener later.
        view = Utils.findRequiredView(source, R.id.btGuide, "field 'btGuide' and method 'toGuide'");
        target.btGuide = Utils.castView(view, R.id.btGuide, "field 'btGuide'", LinearLayout.class);
        btGuideView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so toGuide is not
        // triggered twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGuide();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvShopName = null;
        target.tvAddress = null;
        target.btGuide = null;

        btGuideView.setOnClickListener(null);
        btGuideView = null;

        this.target = null;
    }
}
