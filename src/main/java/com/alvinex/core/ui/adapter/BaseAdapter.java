/*
 * Generic BaseQuickAdapter over one item layout whose convert binds nothing, so rows show the
 * inflated layout unless a subclass overrides convert.
 */
package com.alvinex.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

}
