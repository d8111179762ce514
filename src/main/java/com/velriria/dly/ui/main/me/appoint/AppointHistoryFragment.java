/*
 * Shows one page of the history screen: a refreshable, pageable list of appointments in a single
 * order state chosen by type. The activity creates it through instance with type 0, 1 or 2, and
 * onStart reads that back from the arguments. Lazy initialisation and pull-to-refresh load page 1,
 * and load-more loads the page held in PAGE by RefreshFragment. Every successful page-1 reply also
 * pushes the three counts to the hosting activity's tabs. convert fills each row, and the delete
 * button asks for confirmation before delOrder removes the record on the server and then from the
 * list.
 */
package com.velriria.dly.ui.main.me.appoint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.fragment.RefreshFragment;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velriria.dly.R;
import com.velriria.dly.api.response.AppointHisotryResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.common.LocationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class AppointHistoryFragment extends RefreshFragment<AppointHisotryResult.ListBean> {
    /**
     * Order state of this list, 0, 1 or 2 as listed above convert; it picks the request filter,
     * the state text and the time line of every row.
     */
    int type;

    /**
     * Passing type through the arguments bundle lets Android rebuild the fragment with the same
     * type after it is destroyed and recreated.
     */
    public static AppointHistoryFragment instance(int type) {
        AppointHistoryFragment fragment = new AppointHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default of 1 applies only when there is no "TYPE" argument; instance always sets
        // one.
        type = getArguments().getInt("TYPE", 1);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page is fetched on lazy initialisation rather than at creation.
        getData(1);
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page number RefreshFragment keeps in PAGE.
        getData(PAGE);
    }

    void getData(int page) {
        Api.service().getAppointHistoryList(UserCache.getUid(), type, page).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<AppointHisotryResult>>() {
                    @Override
                    public void success(BaseResponse<AppointHisotryResult> body) {
                        if (body.isSuccess()) {
                            List<AppointHisotryResult.ListBean> list = body.getResult().getList();
                            // Page 1 replaces the list and refreshes the tab counts; any other
                            // page is appended. The cast requires the host to be an
                            // AppointHistoryActivity.
                            if (page == 1) {
                                AppointHistoryActivity activity = (AppointHistoryActivity) getActivity();
                                AppointHisotryResult result = body.getResult();
                                // Builds the same titles as the activity's getData, so the counts
                                // follow each refresh, for example after a delete followed by a
                                // pull-to-refresh.
                                activity.setTab(Arrays.asList("待接单(" + result.getCount1() + ")",
                                        "已接单(" + result.getCount2() + ")", "已拒绝(" + result.getCount3() + ")"));
                                refreshSuccess(list);
                            } else {
                                loadMoreSuccess(list);
                            }
                        } else {
                            ToastUtils.toast(body.getMsg());
                        }
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /*
     * type: 0-待接单，1-已接单，2-已拒绝
     *
     * */
    @Override
    protected void convert(BaseViewHolder helper, final AppointHisotryResult.ListBean item) {
        // Rows are reused, so price and operate views are reset for every item rather than only
        // for some.
        SwipeMenuLayout swipeMenu = helper.getView(R.id.swipeMenu);
        helper.setVisible(R.id.tvPrice, false);
        TextView tvTime = helper.getView(R.id.tvTime);
        helper.getView(R.id.layoutOperate).setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(getTime(item));
        SelectableRoundedImageView ivLogo = helper.getView(R.id.ivLogo);
        ImageUtil.load(getContext(), ApiUtil.IMAGE_URL + item.getR_portrait(), ivLogo);
        helper.setText(R.id.tvShopName, item.getR_name());
        helper.setText(R.id.tvCarName, item.getV_name());
        helper.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation() == 0 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tvCreateTime, item.getCreate_time());
        String state = "";
        // Types 0 and 1 set a state text; type 2 leaves it empty, enables swiping to reveal the
        // delete button and colours the time line with the accent colour.
        switch (type) {
            case 0:
                state = "等待店铺接单";
                break;
            case 1:
                state = "维修点已接单";
                break;
            case 2:
                helper.setTextColor(R.id.tvTime, getResources().getColor(R.color.colorAccent));
                swipeMenu.setSwipeEnable(true);
                break;
            default:
                break;
        }
        helper.setText(R.id.tvState, state);
        // Tapping the row body opens the detail screen for this appointment's id.
        helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointInfoActivity.start(getContext(), item.getId());
            }
        });

        helper.setOnClickListener(R.id.btDel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs only after confirmation; the negative button just dismisses the
                // dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确定要删除吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delOrder(item);
                    }
                }).create().show();
            }
        });

        helper.setOnClickListener(R.id.btCall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(getContext(), item.getR_phone());
            }
        });

        helper.setOnClickListener(R.id.btLocation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.startActivity(getContext(), item.getR_longitude(), item.getR_latitude(),
                        item.getR_name(), item.getR_address());
            }
        });
    }

    void delOrder(final AppointHisotryResult.ListBean item) {
        // On success the item is removed from the adapter's data by equality and the whole list is
        // redrawn; the server message is toasted whether or not it succeeded. Tab counts change
        // only on the next page-1 load.
        Api.service().delAppointOrAssisOrder(item.getId(), 1).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> body) {
                        if (body.isSuccess()) {
                            refreshAdapter.getData().remove(item);
                            refreshAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.toast(body.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Types 0 and 1 append the arrival suffix to a_time, so an a_time of "X" gives "X" plus that
     * suffix; type 2 ignores a_time and returns fixed failure text; any other type returns an
     * empty string.
     */
    String getTime(AppointHisotryResult.ListBean item) {
        String time = "";
        switch (type) {
            case 0:
            case 1:
                time = item.getA_time() + "到店";
                break;
            case 2:
                time = "预定失败";
                break;
            default:
                break;
        }
        return time;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_repair_order;
    }
}
