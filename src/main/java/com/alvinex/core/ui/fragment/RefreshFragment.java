/*
 * Base fragment for a paged pull-to-refresh list. onCreateView inflates layout_refresh, and
 * onViewCreated attaches a RefreshAdapter built from getItemLayoutId. It also routes
 * SmartRefreshLayout's refresh and load-more events to the overridable onRefresh and onLoadMore
 * hooks. A subclass loads data there and reports back through refreshSuccess or loadMoreSuccess,
 * which fill the adapter and move the PAGE counter. Rows are bound by the subclass's convert,
 * reached through the inner adapter.
 */
package com.alvinex.core.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.R;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class RefreshFragment<T> extends BaseFragment {
    protected final int FIRST_PAGE = 1;
    protected int PAGE = 1;//当前页
    protected final int SIZE = 10;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected View root;
    protected RefreshAdapter refreshAdapter;
    protected LayoutInflater layoutInflater;

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * onCreateView below does its own inflation, so no layout id is supplied here.
     */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutInflater=inflater;
        // Inflated with no parent, so the root's own layout_ attributes are not applied; the
        // fragment manager attaches the returned view.
        root = inflater.inflate(R.layout.layout_refresh, null);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // The array order is left, top, right, bottom, as setPadding takes it; subclasses override
        // getPaddingHor to change the default of 4dp per side.
        recyclerView.setPadding(getPaddingHor()[0], getPaddingHor()[1], getPaddingHor()[2], getPaddingHor()[3]);
        return root;
    }

    protected int[] getPaddingHor() {
        return new int[]{
                ViewUtil.dip2px(4),
                ViewUtil.dip2px(4),
                ViewUtil.dip2px(4),
                ViewUtil.dip2px(4)};
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(getLayoutManager());
        refreshAdapter = new RefreshAdapter(getItemLayoutId());
        recyclerView.setAdapter(refreshAdapter);
        // bindToRecyclerView ties the adapter to this list, which setEmptyView with a layout id
        // needs in refreshSuccess.
        refreshAdapter.bindToRecyclerView(recyclerView);

        /*加载监听*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                RefreshFragment.this.onRefresh(refreshlayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                RefreshFragment.this.onLoadMore(refreshlayout);
            }
        });

    }


    /*刷新0*/
    protected void onRefresh(RefreshLayout refreshlayout) {
    }

    /*加载更多 0*/
    protected void onLoadMore(RefreshLayout refreshlayout) {
    }

    protected abstract int getItemLayoutId();



    /*刷新成功1*/
    protected void refreshSuccess(List<T> list) {
        // Old rows are dropped first, so an empty result also clears the list.
        refreshAdapter.getData().clear();
        // Null or empty: show layout_empty, stop further load-more and put PAGE back to 1.
        if (list == null || list.size() == 0) {
            refreshLayout.setNoMoreData(true);
            refreshAdapter.setEmptyView(R.layout.layout_empty);
            refreshAdapter.notifyDataSetChanged();
            PAGE = FIRST_PAGE;
            return;
        }
        // Re-enables load-more, which an earlier empty result may have turned off; for example, a
        // refresh with 10 items sets PAGE to 2.
        refreshLayout.setNoMoreData(false);
        addData(list);
        PAGE = FIRST_PAGE + 1;
    }

    /*加载成功2*/
    protected void loadMoreSuccess(List<T> list) {
        // An empty or null page ends load-more and leaves the rows and PAGE unchanged.
        if (list == null || list.size() == 0) {
            refreshLayout.setNoMoreData(true);
            return;
        }
        addData(list);
        // Example: after a refresh (PAGE 2) and two non-empty loads, PAGE is 4; an empty third
        // load keeps it at 4.
        PAGE++;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Does not notify the adapter; callers must redraw the list themselves, as addData does.
     */
    protected void clearData() {
        refreshAdapter.getData().clear();
    }

    protected void addData(List<T> list) {
        refreshAdapter.addData(list);
        refreshAdapter.notifyDataSetChanged();
    }

    protected void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class RefreshAdapter extends BaseAdapter<T> {

        public RefreshAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // A null activity means the fragment is detached: the row is left unbound and the
            // adapter's mContext is set to null instead of calling the subclass.
            if (getActivity() == null) {
                mContext = null;
                return;
            }
            RefreshFragment.this.convert(helper, item);
        }
    }
}
