/*
 * Shows one status list of repair history inside RepairHistoryActivity, chosen by the TYPE
 * argument (1 to 5) set in instance. onStart reads the type. onResume, pull-to-refresh and
 * load-more all go through getData, which on page 1 both replaces the list and pushes new counts
 * into the host's tab titles. convert fills each row, with visibility, buttons and status text
 * depending on type. Row buttons lead to delOrder, finish or other screens, and a successful
 * delete or finish drops the row locally without reloading.
 */
package com.velriria.dly.ui.main.me.history;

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
import com.velriria.dly.api.response.RepairHistoryResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.me.appoint.CancelAppointActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class RepairHistoryFragment extends RefreshFragment<RepairHistoryResult.ListBean> {

    public static RepairHistoryFragment instance(int type) {
        RepairHistoryFragment fragment = new RepairHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Status shown by this page, 1 to 5, or 0 if the argument is missing. With 0, convert leaves
     * the time and state texts empty.
     */
    int type;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so type is set by the time onResume calls getData.
        type = getArguments().getInt("TYPE", 0);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including on return from screens opened
        // by the row buttons, so the list and tab counts are refetched.
        getData(1);
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        // PAGE comes from RefreshFragment; only page 1 is treated as a refresh in getData.
        getData(PAGE);
    }

    void getData(int page) {
        Api.service().getRepairHistoryList(UserCache.getUid(), type, page)
                .compose(this.<BaseResponse<RepairHistoryResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairHistoryResult>>() {
                    @Override
                    public void success(BaseResponse<RepairHistoryResult> data) {
                        if (data.isSuccess()) {
                            RepairHistoryResult result = data.getResult();
                            List<RepairHistoryResult.ListBean> datas = result.getList();
                            // Page 1 replaces the list and refreshes the tab counts; any other
                            // page appends to the list.
                            if (page == 1) {
                                // The cast below requires the fragment to be hosted by
                                // RepairHistoryActivity. setTab relabels the existing tabs in the
                                // same format the activity uses.
                                List<String> titles = Arrays.asList(
                                        "待维修(" + result.getCount1() + ")",
                                        "维修中(" + result.getCount2() + ")",
                                        "已完成(" + result.getCount3() + ")",
                                        "已取消(" + result.getCount4() + ")",
                                        "不认可(" + result.getCount5() + ")");
                                ((RepairHistoryActivity) getActivity()).setTab(titles);
                                refreshSuccess(datas);
                            } else {
                                loadMoreSuccess(datas);
                            }

                        } else {
                            ToastUtils.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable t) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        // Both indicators are stopped with no delay, whichever of refresh or
                        // load-more started the request.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_repair_order;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RepairHistoryResult.ListBean item) {
        // Price is always hidden in this list; layoutBottom appears only on type 1.
        holder.setVisible(R.id.tvPrice, false);
        View layoutBottom = holder.getView(R.id.layoutBottom);
        if (type == 1) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        TextView time = holder.getView(R.id.tvTime);
        View layoutOperate = holder.getView(R.id.layoutOperate);
        // Types 1 and 2 show action buttons instead of a time, while the other types show a time
        // from getTime. Because type is fixed per fragment, every recycled row takes the same
        // branch, so visibility set here never carries over from another kind of row.
        if (type == 1 || type == 2) {
            time.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (type == 1) {
                holder.setVisible(R.id.btCancel, true);
                holder.setOnClickListener(R.id.btCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's r_id, re_id and v_name to the cancel screen; this list
                        // reloads when the fragment resumes.
                        CancelAppointActivity.start(getContext(), item.getR_id(), item.getRe_id(), item.getV_name());
                    }
                });
            } else {
                holder.setVisible(R.id.btFinish, true);
                holder.setOnClickListener(R.id.btFinish, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing goes straight to the server, with no confirmation dialog,
                        // unlike delete.
                        finish(item);
                    }
                });
            }

        } else {
            time.setVisibility(View.VISIBLE);
            layoutOperate.setVisibility(View.GONE);
            time.setText(getTime(item));
        }
        SelectableRoundedImageView imageView = holder.getView(R.id.ivLogo);
        // The item's r_portrait path is appended to ApiUtil.IMAGE_URL to form the image address.
        ImageUtil.load(getContext(), ApiUtil.IMAGE_URL + item.getR_portrait(), imageView);
        holder.setText(R.id.tvShopName, item.getR_name());
        holder.setText(R.id.tvCarName, item.getV_name());
        // Each badge shows whenever its flag is non-zero.
        holder.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation() == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvCreateTime, item.getCreate_time());
        holder.setOnClickListener(R.id.btCall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(getContext(), item.getR_phone());
            }
        });
        holder.setOnClickListener(R.id.btLocation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.startActivity(getContext(), item.getLng(), item.getLat(), item.getR_name(), item.getR_address());
            }
        });
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipeMenu);
        String stateStr = "";
        // Swipe is enabled only for types 3 to 5 and is not set for 1 or 2. Since every row in a
        // fragment shares one type, recycled rows never carry a stale setting.
        switch (type) {
            case 1:
                if (item.getIs_offer() == 0) {
                    stateStr = "等待维修点接单";
                } else {
                    stateStr = "维修点已报价，等待车厂确认";
                }
                break;
            case 2:
                stateStr = "维修中";
                break;
            case 3:
                swipeMenuLayout.setSwipeEnable(true);
                stateStr = "已完成";
                break;
            case 4:
                if (item.getCancel_state() == 1) {
                    stateStr = "车主取消";
                } else {
                    stateStr = "维修点取消";
                }
                swipeMenuLayout.setSwipeEnable(true);
                break;
            case 5:
                // Both flags are checked. With both equal to 2, the text is 挂车厂不认可 followed by two
                // spaces and 维修点不认可. With only the second flag at 2, the text starts with the two
                // spaces, and with neither it stays empty.
                if (item.getIs_trailer_confirm() == 2) {
                    stateStr += "挂车厂不认可";
                }
                if (item.getIs_repair_confirm() == 2) {
                    stateStr += "  维修点不认可";
                }
                swipeMenuLayout.setSwipeEnable(true);
                break;
        }
        holder.setText(R.id.tvState, stateStr);
        holder.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row container opens the detail screen for this order's re_id.
                RepairInfoActivity.start(getContext(), item.getRe_id());
            }
        });
        holder.setOnClickListener(R.id.btDel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first, and only the positive button calls
                // delOrder.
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
    }

    /**
     * Deletes the order on the server. On success the item is removed from the adapter's data and
     * the whole list is redrawn. The server message is shown whether or not the call succeeded,
     * and tab counts change only at the next page-1 load.
     */
    void delOrder(final RepairHistoryResult.ListBean item) {
        Api.service().delReportRepairOrder(item.getRe_id())
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> data) {
                        if (data.isSuccess()) {
                            refreshAdapter.getData().remove(item);
                            refreshAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.toast(data.getMsg());
                    }

                    @Override
                    public void fail(Throwable t) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }

                });
    }

    /**
     * Builds the time label for types 3, 4 and 5 from the completion time, cancel time or
     * no_approval_time1 respectively, each followed by a status word. Any other type gives an
     * empty string, though convert calls this only for types other than 1 and 2.
     */
    String getTime(RepairHistoryResult.ListBean item) {
        String time = "";
        switch (type) {
            case 3:
                time = item.getComplete_time() + "已完成";
                break;
            case 4:
                time = item.getCancel_time() + "取消";
                break;
            case 5:
                time = item.getNo_approval_time1() + "否认";
                break;
        }
        return time;
    }

    /**
     * Marks the order finished for the current user. On success the row is removed from this list
     * locally, and the server message is shown either way.
     */
    void finish(final RepairHistoryResult.ListBean item) {
        Api.service().finishReportRepair(UserCache.getUid(), item.getRe_id())
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> data) {
                        if (data.isSuccess()) {
                            refreshAdapter.getData().remove(item);
                            refreshAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.toast(data.getMsg());
                    }

                    @Override
                    public void fail(Throwable t) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

}
