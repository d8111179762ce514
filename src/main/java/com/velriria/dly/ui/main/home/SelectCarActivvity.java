/*
 * Shows the user's vehicles in a paged list and hands the chosen one back to the caller. getData
 * fetches one page for the cached user id and runs the reply on the main thread. A non-empty page
 * 1 replaces the rows and records its first vehicle in leastCar, which tvCarName shows; later
 * pages are appended, and an empty later page sets the no-more-data flag. Tapping a row or the
 * btCar button finishes the activity with result code 1000 and an intent holding "id" and "name".
 */
package com.velriria.dly.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CarResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectCarActivvity extends ToolbarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the last page that returned rows; load-more asks for currenPage + 1, and only a
     * non-empty page moves it forward.
     */
    int currenPage = 1;
    /**
     * First vehicle of the latest non-empty page 1; it stays null until one arrives, and while
     * null onTopCar does nothing.
     */
    CarResult.ListBean leastCar;
    /**
     * Each row shows v_name, and a tap on the row returns that vehicle and closes the screen.
     */
    BaseAdapter<CarResult.ListBean> adapter = new BaseAdapter<CarResult.ListBean>(R.layout.item_change_car) {
        @Override
        protected void convert(BaseViewHolder holder, final CarResult.ListBean item) {
            super.convert(holder, item);
            holder.setText(R.id.tvCarName, item.getV_name());
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("id", item.getV_id());
                    intent.putExtra("name", item.getV_name());
                    // The caller gets result code 1000 with "id" and "name" extras; onTopCar
                    // returns the same shape.
                    setResult(1000, intent);
                    finish();
                }
            });
        }
    };
    @BindView(R.id.tvCarName)
    TextView tvCarName;

    @Override
    public String getCenterTitle() {
        return "选择车辆";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_car_activvity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 load, currenPage is 2, so this requests page 3; if
                // page 3 comes back empty, currenPage stays 2 and the next load-more asks for 3
                // again.
                getData(currenPage + 1);
            }
        });
        // autoRefresh needs a refresh header, and none is registered, so page 1 is loaded directly.
        getData(1);
    }


    /**
     * Requests one page on the io scheduler and handles the reply on the main thread, and
     * bindToLifecycle ties the request to this activity's lifecycle. A non-success reply only
     * shows its message as a toast, leaving rows, page and flags unchanged.
     */
    void getData(final int page) {
        Api.service().getCarList(UserCache.getUid(), page)
                .compose(this.<BaseResponse<CarResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CarResult>>() {
                    @Override
                    public void success(BaseResponse<CarResult> carResultBaseResponse) {
                        if (carResultBaseResponse.isSuccess()) {
                            List<CarResult.ListBean> list = carResultBaseResponse.getResult().getList();
                            // An empty or null page 1 keeps the old rows, currenPage and leastCar,
                            // and does not touch the no-more-data flag.
                            if (page == 1) {
                                if (list != null && !list.isEmpty()) {
                                    // Clears a no-more-data flag left by an earlier end of list,
                                    // so load-more works again after a refresh.
                                    refreshLayout.setNoMoreData(false);
                                    adapter.getData().clear();
                                    adapter.addData(carResultBaseResponse.getResult().getList());
                                    currenPage = page;
                                    leastCar = carResultBaseResponse.getResult().getList().get(0);
                                    tvCarName.setText(leastCar.getV_name());
                                }
                            } else {
                                if (list != null && !list.isEmpty()) {
                                    adapter.addData(carResultBaseResponse.getResult().getList());
                                    currenPage = page;
                                } else {
                                    // This is the only place the end-of-list flag is set; only a
                                    // non-empty page 1 clears it again.
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                        } else {
                            ToastUtils.toast(carResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }

                    @Override
                    public void complete() {
                        // One request method serves both gestures, so both the load-more and the
                        // refresh indicator are stopped at once with no delay.
                        super.complete();
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                });
    }

    @OnClick(R.id.btCar)
    public void onTopCar() {
        // The button returns the first vehicle of the last non-empty page 1 and has no effect
        // before one has loaded.
        if (leastCar != null) {
            Intent intent = new Intent();
            intent.putExtra("id", leastCar.getV_id());
            intent.putExtra("name", leastCar.getV_name());
            setResult(1000, intent);
            finish();
        }
    }
}
