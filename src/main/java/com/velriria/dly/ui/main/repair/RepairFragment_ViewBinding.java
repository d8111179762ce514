/*
 * Binds the three buttons in RepairFragment's layout to the fragment's fields and sends their
 * clicks to onViewClicked. The constructor looks up each view by id, checks its type, stores it in
 * the fragment, and keeps its own reference so unbind can detach the listener later. unbind clears
 * the fragment's fields, removes the listeners and drops the target. A second call to unbind
 * throws.
 */
package com.velriria.dly.ui.main.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class RepairFragment_ViewBinding<T extends RepairFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners, since the target's fields are cleared
     * first.
     */
    private View btSearchView;
    private View btDistanceView;
    private View btCommentView;

    public RepairFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id; the message names the field and the
        // method that needed it.
        View view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onViewClicked'");
        // Fails if the view found is not an ImageView, instead of leaving a wrong type in the
        // field.
        target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", ImageView.class);
        btSearchView = view;
        // ButterKnife's debouncing listener drops a second click that comes before the first one
        // has been handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btDistance, "field 'btDistance' and method 'onViewClicked'");
        target.btDistance = Utils.castView(view, R.id.btDistance, "field 'btDistance'", TextView.class);
        btDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btComment, "field 'btComment' and method 'onViewClicked'");
        target.btComment = Utils.castView(view, R.id.btComment, "field 'btComment'", TextView.class);
        btCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, because the view references below are already null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btSearch = null;
        target.btDistance = null;
        target.btComment = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, which hold
        // the target fragment.
        btSearchView.setOnClickListener(null);
        btSearchView = null;
        btDistanceView.setOnClickListener(null);
        btDistanceView = null;
        btCommentView.setOnClickListener(null);
        btCommentView = null;

        this.target = null;
    }
}
