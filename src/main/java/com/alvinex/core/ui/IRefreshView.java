/*
 * Contract for a refreshable list screen: the row layout, how each row is bound, and the
 * pull-to-refresh and load-more callbacks.
 */
package com.alvinex.core.ui;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface IRefreshView<T> {
    int getItemLayoutId();
    void convert(BaseViewHolder helper, T t);
    void onLoadMore(RefreshLayout refreshLayout);
    void onRefresh(RefreshLayout refreshLayout);
}
