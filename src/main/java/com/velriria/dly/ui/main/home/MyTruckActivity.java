/*
 * Lists the signed-in user's trucks. Each resume reloads page 1, and reaching the bottom of the
 * list requests the page after the last one loaded, appending its items until a page comes back
 * empty. Replies land on the main thread and update the shared adapter, the currentPage counter
 * and the noMoreData flag. The scroll listener reads that flag to decide whether to ask again. An
 * empty list shows the empty view; failed requests are ignored.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.DividerHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CarResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.mytruck.AddTruckActivity;
import com.velriria.dly.ui.main.mytruck.RepairInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The user's trucks, page by page; a tap opens the truck's detail and the toolbar button adds a
 * truck.
 */
public class MyTruckActivity extends ToolbarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public String getCenterTitle() {
        return "我的卡车";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_truck;
    }

    /**
     * Last page that came back non-empty; scrolling to the end asks for the next one until a page
     * comes back empty.
     */
    int currentPage = 1;
    /**
     * Set when a page returns no items and cleared only by a page-1 reply; it stops further
     * scroll-triggered requests.
     */
    boolean noMoreData = false;
    /**
     * Each row shows the truck's name; tapping it passes the whole item to RepairInfoActivity.
     */
    BaseAdapter<CarResult.ListBean> adapter = new BaseAdapter<CarResult.ListBean>(R.layout.item_my_truck) {
        @Override
        protected void convert(BaseViewHolder holder, final CarResult.ListBean item) {
            super.convert(holder, item);
            holder.setText(R.id.tvCarName, item.getV_name());
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairInfoActivity.start(mContext, item);
                }
            });
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DividerHelper.getLinearDivider());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, so the
                // next page is requested only when scrolling stops at the bottom and more data may
                // exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !noMoreData) {
                    getData(currentPage + 1);
                }
            }
        });
        // The toolbar's right button gets its label before its listener is attached.
        setRight("添加");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(AddTruckActivity.class).start();
            }
        });
    }

    /**
     * Reloads page 1 each time the screen shows, so a truck just added or completed appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(1);
    }

    void getData(final int page) {
        Api.service().getCarList(UserCache.getUid(), page)
                .compose(this.<BaseResponse<CarResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CarResult>>() {
                    @Override
                    public void success(BaseResponse<CarResult> response) {
                        if (response.isSuccess()) {
                            List<CarResult.ListBean> list = response.getResult().getList();
                            // A page-1 reply replaces the list and reopens paging, so a reload
                            // after adding a truck starts fresh.
                            if (page == 1) {
                                adapter.getData().clear();
                                noMoreData = false;
                            }
                            // An empty page ends paging and leaves currentPage unchanged. If page
                            // 3 comes back empty, currentPage stays 2 and no further requests
                            // follow.
                            if (list == null || list.isEmpty()) {
                                noMoreData = true;
                            } else {
                                adapter.addData(list);
                                // Only a non-empty page advances currentPage, so after a page-1
                                // reload with items the next scroll asks for page 2 again.
                                currentPage = page;
                            }
                            // Clearing the backing list does not notify the adapter, so this full
                            // refresh is what removes the old rows.
                            adapter.notifyDataSetChanged();
                            // Decided on the adapter's total items, not this page, so an empty
                            // later page leaves the loaded trucks visible.
                            if (adapter.getData().isEmpty()) {
                                showEmptyView();
                            } else {
                                hideEmptyView();
                            }
                        } else {
                            // A reply marked unsuccessful only shows its message; the list and
                            // paging state are left as they were.
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
