/*
 * Toolbar screen that shows a RecyclerView list inside a SmartRefreshLayout. Row binding,
 * pull-to-refresh and load-more are delegated to the IRefreshView methods the subclass implements.
 * initView wires the adapter and listeners, then starts one automatic refresh so the first load
 * also goes through onRefresh.
 */
package com.alvinex.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.R;
import com.alvinex.core.ui.IRefreshView;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class ToolbarRefreshActivity<T> extends ToolbarActivity implements IRefreshView<T> {

    protected RecyclerView recyclerView;
    protected RefreshAdapter refreshAdapter;
    protected SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayout() {
        return R.layout.fragment_refresh;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        // getLayoutManager is a hook a subclass can override, and the default is a vertical
        // LinearLayoutManager.
        recyclerView.setLayoutManager(getLayoutManager());//布局管理器
        refreshAdapter = new RefreshAdapter(getItemLayoutId());

        recyclerView.setAdapter(refreshAdapter);
        refreshAdapter.bindToRecyclerView(recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes on the callback's own refreshLayout argument, which shadows the field of
                // the same name.
                ToolbarRefreshActivity.this.onRefresh(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToolbarRefreshActivity.this.onLoadMore(refreshLayout);
            }
        });

        // Posted to the view's message queue, so autoRefresh runs after initView and the rest of
        // onCreate have finished, and that starts the first onRefresh.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });

    }

    protected RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(this);//如果是网格布局,替换成GridLayoutManager;
    }

    /**
     * Row binding is forwarded to the activity's convert, so a subclass needs no adapter of its
     * own.
     */
    public class RefreshAdapter extends BaseAdapter<T> {

        public RefreshAdapter(int itemLayout) {
            super(itemLayout);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            ToolbarRefreshActivity.this.convert(helper, item);
        }
    }
}
