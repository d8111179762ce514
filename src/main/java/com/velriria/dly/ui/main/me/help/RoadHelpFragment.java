/*
 * Shows one status tab of the user's roadside rescue orders as a paged, pull-to-refresh list. Each
 * row can call the shop, open its location, open a detail screen, cancel or delete. The int passed
 * to instance picks both the server query in getData and the row layout branch in convert. getData
 * loads page 1 on the first lazy init and on refresh, and loads currentPage+1 on load-more; a
 * page-1 reply also rebuilds the host activity's four tab titles from its counts. cancelOrder and
 * delOrder call the server and then drop the row from the adapter's list locally, without
 * reloading.
 */
package com.velriria.dly.ui.main.me.help;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.fragment.RefreshFragment;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.ImageUtil;
import com.alvinex.core.utils.ViewUtil;
import com.joooonho.SelectableRoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.common.LocationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class RoadHelpFragment extends RefreshFragment<HelpResult.ListBean> {

    /**
     * Status sent to rescueHistory and switched on in convert; it stays 1 until onStart copies the
     * "TYPE" argument over it.
     */
    int type=1;

    /**
     * Factory that stores the status in the arguments bundle under "TYPE", which onStart reads
     * back into the field.
     */
    public static RoadHelpFragment instance(int type){
        RoadHelpFragment roadHelpFragment=new RoadHelpFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("TYPE",type);
        roadHelpFragment.setArguments(bundle);
        return roadHelpFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getArguments() returns null if the fragment was created without instance, and this line
        // would then throw.
        type=getArguments().getInt("TYPE");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_repair_order;
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData(1);
    }

    /**
     * Last page loaded with a successful reply; it is only set inside success, so after a failed
     * request load-more asks for the same page again. Example: with currentPage 2, load-more
     * requests 3; if that fails, the next load-more requests 3 again.
     */
    int currentPage=1;

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        getData(currentPage+1);
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Loads one page for the current tab and user; page 1 replaces the list and later pages append
     * to it.
     */
    void getData(int page){
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on an io
        // thread while observeOn delivers the callbacks on the main thread.
        Api.service().rescueHistory(type, UserCache.getUid(),page).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HelpResult>>() {
                    @Override
                    public void success(BaseResponse<HelpResult> response) {
                        // Replies with isSuccess false fall through without changing the list, the
                        // tabs or currentPage.
                        if (response.isSuccess()) {
                            List<HelpResult.ListBean> data=response.getResult().getList();

                            // Only the page-1 reply updates the tab counts; later pages ignore
                            // them.
                            if (page == 1) {
                                HelpResult result = response.getResult();
                                // Titles are pending, accepted, completed and refused, each with
                                // its count; count1 = 3 gives "待接单(3)". The cast below requires
                                // the host to be a RoadHelpActivity, otherwise it throws
                                // ClassCastException.
                                List<String> tabs = Arrays.asList(new String[]{"待接单(" + result.getCount1() + ")",
                                        "已接单(" + result.getCount2() + ")",
                                        "已完成(" + result.getCount3() + ")",
                                        "已拒绝(" + result.getCount4() + ")"});

                                ((RoadHelpActivity) getActivity()).setTab(tabs);
                                refreshSuccess(data);
                            } else {
                                // A null or empty later page tells the refresh layout there is no
                                // more data instead of appending, but currentPage still moves to
                                // that page below.
                                if(data ==null || data.isEmpty()){
                                    refreshLayout.setNoMoreData(true);
                                }else {
                                    loadMoreSuccess(data);
                                }
                            }
                            // Records the page just loaded, so the next load-more asks for page+1.
                            currentPage=page;
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // On a request error only the generic http error text is shown, and the
                        // list stays as it was.
                        showShortToast(getResources().getString(R.string.http_error));
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                });
    }


    /**
     * Binds one row. Holders are recycled, so any visibility, style or listener set here stays on
     * the view for the next item unless a later bind sets it again. The branch is chosen by the
     * fragment's type, not by a field of the item.
     */
    @Override
    protected void convert(BaseViewHolder helper, HelpResult.ListBean item) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenu);
        helper.getView(R.id.tvTy).setVisibility(item.getIs_vip()==0? View.GONE:View.VISIBLE);
        helper.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation()==0? View.GONE:View.VISIBLE);

        SelectableRoundedImageView imageView=helper.getView(R.id.ivLogo);

        // The item's portrait path is appended to the API image base URL.
        ImageUtil.load(getContext(), ApiUtil.IMAGE_URL+item.getR_portrait(),imageView);
        helper.setText(R.id.tvShopName,item.getR_name());
        helper.setText(R.id.tvCarName,item.getV_name());
        helper.setText(R.id.tvCreateTime,item.getCreate_time());
        helper.getView(R.id.tvTy).setVisibility(item.getIs_vip()==0? View.GONE:View.VISIBLE);
        // Listeners capture this row's item, so each bind replaces the handler left by the row the
        // view showed before.
        helper.setOnClickListener(R.id.btCall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(getContext(),item.getR_phone());
            }
        });
        helper.setOnClickListener(R.id.btLocation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.startActivity(getContext(),item.getR_longitude(),item.getR_latitude(),item.getR_name(),item.getR_address());
            }
        });

        RTextView btFinish=helper.getView(R.id.btFinish);

        // Cases follow the state texts: 0 waits for a shop to accept, 1 is accepted, 2 is
        // completed and 3 is refused. Any other type leaves the state fields as they were.
        switch (type){
            // Pending rows hide the price and the time, and show only the cancel action in the
            // operate bar.
            case 0:
                helper.setVisible(R.id.tvPrice,false);
                helper.setVisible(R.id.layoutOperate,true);
                helper.getView(R.id.tvTime).setVisibility(View.GONE);
                helper.setVisible(R.id.btCancel,true);
                helper.setOnClickListener(R.id.btCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item);
                    }
                });
                helper.setText(R.id.tvState,"等待维修点接单");
                helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoadHelpInfoWaitActivity.start(getContext(),RoadHelpInfoWaitActivity.class,item.getRescue_id(),0);
                    }
                });
                break;
            case 1:
                // Accepted rows pick a sub-state from is_offer first and then from repair_state;
                // if none matches, state stays empty and tvState is blanked.
                String state="";
                helper.getView(R.id.layoutBottom).setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tvPrice,true);
                helper.setText(R.id.tvPrice,"¥"+item.getMoney());
                helper.getView(R.id.layoutOperate).setVisibility(View.GONE);
                helper.getView(R.id.tvTime).setVisibility(View.GONE);

                // No offer yet: the row waits for the repair worker to arrive, and its detail
                // screen opens with 1.
                if(item.getIs_offer()==0){
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoadHelpInfoWaitActivity.start(getContext(),RoadHelpInfoWaitActivity.class,item.getRescue_id(),1);
                        }
                    });
                    state="等待维修人员到达";
                }else if(item.getRepair_state()==0){
                    // Quoted: btFinish becomes a filled primary-colour button labelled as
                    // confirming the repair, and the pay button is hidden.
                    btFinish.setBorderWidthNormal(0);
                    btFinish.setBackgroundColorNormal(getResources().getColor(R.color.colorPrimary));
                    btFinish.setTextColorNormal(getResources().getColor(R.color.white));

                    helper.getView(R.id.layoutOperate).setVisibility(View.VISIBLE);
                    btFinish.setVisibility(View.VISIBLE);
                    helper.getView(R.id.btPay).setVisibility(View.GONE);
                    btFinish.setText("确定维修");

                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoadHelpInfoWaitSureActivity.start(getContext(),RoadHelpInfoWaitSureActivity.class,item.getRescue_id(),1);
                        }
                    });
                    state="已报价";
                }else if (item.getRepair_state() == 1) {
                    // In repair: btFinish gets an outlined grey style with a 1dp border, and the
                    // whole operate bar is hidden.
                    btFinish.setBackgroundColorNormal(getResources().getColor(R.color.transpant));
                    btFinish.setTextColorNormal(getResources().getColor(R.color.textSecondColor));
                    btFinish.setBorderColorNormal(getResources().getColor(R.color.textSecondColor));
                    btFinish.setBorderWidthNormal(ViewUtil.dip2px(1));
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoadHelpInfoRepairingActivity.start(getContext(),RoadHelpInfoRepairingActivity.class,item.getRescue_id(),1);
                        }
                    });
                    state="维修中";

                    helper.getView(R.id.layoutOperate).setVisibility(View.GONE);
                }else if(item.getRepair_state()==2){
                    // Repair done: btFinish gets the same outlined style but is hidden, and the
                    // pay button opens PayActivity for this rescue id.
                    btFinish.setBackgroundColorNormal(getResources().getColor(R.color.transpant));
                    btFinish.setTextColorNormal(getResources().getColor(R.color.textSecondColor));
                    btFinish.setBorderColorNormal(getResources().getColor(R.color.textSecondColor));
                    btFinish.setBorderWidthNormal(ViewUtil.dip2px(1));
                    helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoadHelpInfoWaitSureActivity.start(getContext(),RoadHelpInfoWaitSureActivity.class,item.getRescue_id(),2);
                        }
                    });
                    helper.getView(R.id.layoutOperate).setVisibility(View.VISIBLE);
                    btFinish.setVisibility(View.GONE);
                    helper.getView(R.id.btPay).setVisibility(View.VISIBLE);
                    helper.setOnClickListener(R.id.btPay, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayActivity.start(getContext(),item.getRescue_id());
                        }
                    });
                    state="维修已完成";
                }
                helper.setText(R.id.tvState,state);
                break;
            case 2:
                // Completed rows hide the bottom bar, show the completion time and the price, and
                // enable swiping.
                helper.getView(R.id.layoutBottom).setVisibility(View.GONE);
                helper.getView(R.id.tvTime).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvTime,item.getComplete_time()+"  完成");

                helper.setVisible(R.id.tvPrice,true);
                helper.setText(R.id.tvPrice,"¥"+item.getMoney());
                helper.setText(R.id.tvState,"已完成");
                helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoadHelpInfoRepairingActivity.start(getContext(),RoadHelpInfoRepairingActivity.class,item.getRescue_id(),2);

                    }
                });
                swipeMenuLayout.setSwipeEnable(true);
                break;
            case 3:
                // Refused rows hide the bottom bar, show the refuse time and open the wait-detail
                // screen with 2.
                helper.getView(R.id.layoutBottom).setVisibility(View.GONE);
                helper.setText(R.id.tvState,"已拒绝");
                helper.setText(R.id.tvTime,item.getRefuse_time()+"  拒绝");
                helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoadHelpInfoWaitActivity.start(getContext(),RoadHelpInfoWaitActivity.class,item.getRescue_id(),2);
                    }
                });
                swipeMenuLayout.setSwipeEnable(true);
                break;
        }
        // The delete handler is attached after the switch, so it applies to every type.
        helper.setOnClickListener(R.id.btDel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOrder(item);
            }
        });
    }

    /**
     * Deletes the order on the server. On success it removes this bean from the adapter data and
     * redraws the whole list; the server message is toasted in both cases.
     */
    void delOrder(HelpResult.ListBean listBean){
        Api.service().delAppointOrAssisOrder(listBean.getRescue_id(),2).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            refreshAdapter.getData().remove(listBean);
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

    /**
     * 取消订单
     */
    void cancelOrder(HelpResult.ListBean bean){
        // Sends the rescue id with the current user id, with the same io and main-thread
        // scheduling as getData.
        Api.service().cancelHelp(bean.getRescue_id(),UserCache.getUid())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if(response.isSuccess()){
                            // On success the row only disappears locally; on failure the server
                            // message is shown, and on a network error the http error text.
                            refreshAdapter.getData().remove(bean);
                            refreshAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }
}
