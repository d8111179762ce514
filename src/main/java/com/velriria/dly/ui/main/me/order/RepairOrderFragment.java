/*
 * Shows one status tab of the user's repair orders as a paged, pull-to-refresh list and lets the
 * user act on each order. The tab number arrives in the fragment arguments. onStart copies it into
 * type before onResume loads page 1, and refresh and load-more gestures call getData with page 1
 * or currentPage + 1. A first-page response also rebuilds the parent activity's four tab titles
 * with per-status counts, while later pages either append rows or mark the end of data. convert
 * binds each row, choosing visible views, status text and click targets from type and the row's
 * own flags; row buttons call cancelOrder, makeSureOffer and delOrder, which post to the server,
 * and a successful cancel or delete drops the row from the adapter.
 */
package com.velriria.dly.ui.main.me.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.fragment.RefreshFragment;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velriria.dly.R;
import com.velriria.dly.api.response.RepairOrderResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.common.LocationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * @describe :维修订单
 */


public class RepairOrderFragment extends RefreshFragment<RepairOrderResult.ListBean> {
    /**
     * Which status tab this fragment lists: 1 to 4, matching the cases in convert and the order of
     * the tab titles built in getData. It defaults to 1 until onStart reads the argument.
     */
    int type = 1;
    /**
     * Last page number for which the server reported success. load-more asks for the page after
     * it, so after pages 1 and 2 load, the next pull requests page 3.
     */
    int currentPage = 1;


    /**
     * Stores the tab number in the argument bundle rather than a field, so Android restores it
     * when it recreates the fragment; onStart reads it back under the same "TYPE" key.
     */
    public static RepairOrderFragment instance(int type) {
        RepairOrderFragment fragment = new RepairOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume in the fragment lifecycle, so the first getData call already
        // queries with the right type.
        type = getArguments().getInt("TYPE");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment becomes visible again, so state changes made
        // elsewhere (for example paying or viewing an order) show up on return.
        getData(1);
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        getData(currentPage + 1);
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    void getData(int page) {
        // Order type and page go to the server together with the cached user id. subscribeOn puts
        // the request on the IO scheduler wherever it sits in the chain, and observeOn delivers
        // callbacks on the main thread so the adapter and views can be touched. bindToLifecycle
        // ties the request to the fragment's lifecycle.
        Api.service().getOrderList(UserCache.getUid(), type, page).compose(bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new CoreObserve<BaseResponse<RepairOrderResult>>() {
                    @Override
                    public void success(BaseResponse<RepairOrderResult> response) {
                        if (response.isSuccess()) {
                            RepairOrderResult result = response.getResult();
                            List<RepairOrderResult.ListBean> list = response.getResult().getList();
                            // Page 1 replaces the list. It is also the only place the tab titles
                            // are refreshed, because the counts come with every first page. The
                            // cast assumes the host is RepairOrderActivity.
                            if (page == 1) {
                                List<String> tabs = Arrays.asList("待维修(" + result.getWait_count() + ")", "维修中(" + result.getRepair_count() + ")", "已完成(" + result.getComplete_count() + ")", "已取消(" + result.getCancel_count() + ")");
                                ((RepairOrderActivity) getActivity()).setTab(tabs);
                                refreshSuccess(list);
                            } else {
                                // On later pages a null or empty list means the server has nothing
                                // more, so load-more is switched off instead of appending.
                                if (list != null && !list.isEmpty()) {
                                    loadMoreSuccess(list);
                                } else {
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                            // Reached on every response the server marks as successful, including
                            // an empty later page. A response not marked successful leaves
                            // currentPage and the list untouched.
                            currentPage = page;
                        }
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        // Both spinners are stopped with no delay, because this one callback
                        // serves refresh and load-more alike and the caller's gesture is not
                        // tracked.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_repair_order;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderResult.ListBean item) {
        // A value of 0 hides the badge and any other value shows it; the same rule applies to the
        // cooperation badge on the next line.
        helper.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation() == 0 ? View.GONE : View.VISIBLE);
        SelectableRoundedImageView ivLogo = helper.getView(R.id.ivLogo);
        // The item holds a relative portrait path, which is appended to the shared image base URL.
        ImageUtil.load(getContext(), ApiUtil.IMAGE_URL + item.getR_portrait(), ivLogo);
        helper.setText(R.id.tvShopName, item.getR_name());
        helper.setText(R.id.tvCarName, item.getV_name());
        helper.setText(R.id.tvCreateTime, item.getCreate_time());

        helper.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);

        helper.setOnClickListener(R.id.btSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSureOffer(item);

            }
        });
        // Rows are recycled, so swiping is switched off on every bind and switched back on only in
        // case 4. Otherwise a cancelled order's row, when reused, would stay swipeable in another
        // tab.
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenu);
        swipeMenuLayout.setSwipeEnable(false);

        switch (type) {
            // Pending tab. The operation bar and cancel button are shown, and is_offer picks the
            // state text, whether the confirm button shows, and which detail mode the row opens: 2
            // when offered, 1 when waiting.
            case 1:
                helper.setVisible(R.id.tvPrice, false);
                helper.setVisible(R.id.layoutOperate, true);
                helper.getView(R.id.tvTime).setVisibility(View.GONE);
                helper.setVisible(R.id.btCancel, true);
                if (item.getIs_offer() == 1) {
                    helper.setText(R.id.tvState, "维修点已报价");
                    helper.setVisible(R.id.btSure, true);
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去待维修-维修点已报价详情
                            RepairOrderInfoActivity.start(getContext(), item.getOrder_rid(), 2, item.getRepair_phone(), item.getLng(), item.getLat());
                        }
                    });
                } else if (item.getIs_offer() == 2) {
                    helper.setText(R.id.tvState, "等待维修点接单");
                    helper.getView(R.id.btSure).setVisibility(View.GONE);
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去待维修-等待维修点详情
                            RepairOrderInfoActivity.start(getContext(), item.getOrder_rid(), 1, item.getRepair_phone(), item.getLng(), item.getLat());
                        }
                    });
                }
                helper.setOnClickListener(R.id.btCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item);
                    }
                });
                break;
            // Pay/in-progress tab. The price and pay button are shown. repair_state 2 enables pay,
            // shows cancel and opens detail mode 3. repair_state 1 disables pay, hides cancel and
            // opens mode 6.
            case 2:
                helper.getView(R.id.layoutBottom).setVisibility(View.GONE);
                helper.setVisible(R.id.tvPrice, true);
                helper.setText(R.id.tvPrice, item.getPrice());
                helper.setVisible(R.id.layoutOperate, true);
                helper.getView(R.id.tvTime).setVisibility(View.GONE);
                RTextView btPay = helper.getView(R.id.btPay);
                btPay.setVisibility(View.VISIBLE);
                if (item.getRepair_state() == 2) {
                    helper.setText(R.id.tvState, "维修完成");
                    helper.setVisible(R.id.btCancel, true);
                    btPay.setEnabled(true);
                    //去待付款-维修点维修完成
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairOrderInfoActivity.start(getContext(), item.getOrder_rid(), 3, item.getRepair_phone(), item.getLng(), item.getLat());
                        }
                    });
                } else if (item.getRepair_state() == 1) {
                    helper.setText(R.id.tvState, "维修中");
                    helper.getView(R.id.btCancel).setVisibility(View.GONE);
                    btPay.setEnabled(false);
                    //去维修完成-维修中
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairOrderInfoActivity.start(getContext(), item.getOrder_rid(), 6, item.getRepair_phone(), item.getLng(), item.getLat());
                        }
                    });
                }
                // Pay and cancel listeners are set whatever repair_state is. A disabled pay button
                // still keeps its listener but does not deliver the click.
                helper.setOnClickListener(R.id.btPay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayActivity.start(getContext(), item.getOrder_rid());
                    }
                });
                helper.setOnClickListener(R.id.btCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item);
                    }
                });
                break;
            // Completed tab. The completion time and price are shown, and a click opens detail
            // mode 4. No cancel or pay action is bound here.
            case 3:
                helper.getView(R.id.layoutBottom).setVisibility(View.GONE);
                helper.getView(R.id.tvTime).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvTime, item.getComplete_time() + "  完成");
                helper.setVisible(R.id.tvPrice, true);
                helper.setText(R.id.tvPrice, item.getPrice());
                helper.setText(R.id.tvState, "已完成");

                //去已完成-详情
                helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepairOrderInfoActivity.start(getContext(), item.getOrder_rid(), 4, item.getRepair_phone(), item.getLng(), item.getLat());
                    }
                });
                break;
            // Cancelled tab. cancel_state 1 picks one label and any other value picks the other.
            // The row opens detail mode 5 and is the only case that makes the swipe menu usable.
            case 4:
                helper.getView(R.id.layoutBottom).setVisibility(View.GONE);
                helper.setText(R.id.tvState, item.getCancel_state() == 1 ? "车主取消" : "维修点取消");
                helper.setText(R.id.tvTime, item.getCancel_time() + "  取消");
                //去已取消-详情
                helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepairOrderInfoActivity.start(getContext(), item.getOrder_rid(), 5, item.getRepair_phone(), item.getLng(), item.getLat());

                    }
                });
                swipeMenuLayout.setSwipeEnable(true);
                break;
        }
        // Bound for every row whatever the tab, but it is only reachable where swiping is enabled.
        // Deletion waits for the positive button of the confirmation dialog. The negative button
        // only closes the dialog.
        helper.setOnClickListener(R.id.btDel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确定要删除吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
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
                // An empty or null phone number shows a toast instead of starting a call.
                if (TextUtils.isEmpty(item.getRepair_phone())){
                    showShortToast("该店铺未填写联系方式");
                }else {
                    AppUtils.callPhone(getContext(), item.getRepair_phone());
                }
            }
        });
        helper.setOnClickListener(R.id.btLocation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair shop's coordinates and name are passed to the map screen, with an
                // empty string as the last argument.
                LocationActivity.startActivity(getContext(), item.getLng(), item.getLat(), item.getR_name(), "");
            }
        });
    }

    /**
     * The leading 1 is sent as-is with the order id and user id. On success the bound item is
     * removed from the adapter's backing list and the whole list is redrawn. On a server-side
     * refusal the server's message is shown and the row stays.
     */
    void cancelOrder(RepairOrderResult.ListBean item) {
        Api.service().cancelOrder(1, item.getOrder_rid(), UserCache.getUid()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            refreshAdapter.getData().remove(item);
                            refreshAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }

                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));

                    }
                });
    }

    /**
     * The server's message is toasted whether or not the response is marked successful. The list
     * is not reloaded here, so the row keeps its current state until the next getData(1), for
     * example from onResume or a pull-to-refresh.
     */
    void makeSureOffer(RepairOrderResult.ListBean item) {
        Api.service().makeSureOffer(UserCache.getUid(), item.getOrder_rid()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response.isSuccess()) {


                        }
                        ToastUtils.toast(response.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));

                    }
                });
    }

    /**
     * Sends only the order id. On success the item is removed and the list redrawn, and in every
     * success callback the server's message is shown. Unlike cancelOrder and makeSureOffer, this
     * request is bound to the fragment lifecycle.
     */
    void delOrder(RepairOrderResult.ListBean item) {
        Api.service().delRepairOrder(item.getOrder_rid()).compose(bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            refreshAdapter.getData().remove(item);
                            refreshAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.toast(response.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));

                    }
                });
    }
}
