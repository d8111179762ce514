/*
 * Lists repair shops for advance booking from a single fetch, with no pull-to-refresh or paging.
 * initView wires the toolbar search button, lets the base class build the list, turns off both
 * refresh gestures, then requests shops for the cached user id and coordinates. A successful
 * response is appended to the base class's adapter. convert fills each row with the shop's logo,
 * name, address, distance, rating and two badges. The call button dials the shop, and a tap
 * elsewhere on the row opens RepairShopActivity for that shop id.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarRefreshActivity;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velriria.dly.R;
import com.velriria.dly.api.response.PreAppointResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.SearchActivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppointActivity extends ToolbarRefreshActivity<PreAppointResult.ListBean> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right toolbar icon is set and wired before super.initView runs, while recyclerView
        // and refreshLayout are used here only after that call.
        setRight(R.mipmap.search001);
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(SearchActivity.class).start();
            }
        });
        super.initView(savedInstanceState);
        recyclerView.addItemDecoration(DividerHelper.getLinearDivider());
        // With both gestures off, onRefresh and onLoadMore stay empty, and the data is loaded
        // once, by the getData call below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public String getCenterTitle() {
        return "提前预约";
    }

    void getData() {
        // The request carries the cached user id, longitude and latitude. bindToLifecycle ties it
        // to the activity's lifecycle, the work runs on the io scheduler and results arrive on the
        // main thread.
        Api.service().preAppoint(UserCache.getUid(), UserCache.getLng(), UserCache.getLat())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<PreAppointResult>>() {
                    @Override
                    public void success(BaseResponse<PreAppointResult> response) {
                        if (response.isSuccess()) {
                            // addData appends to the existing rows, so a single call from initView
                            // fills the list.
                            refreshAdapter.addData(response.getResult().getList());
                        } else {
                            // A response that is not successful shows the server's message;
                            // transport errors reach fail instead.
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast("获取数据失败");
                    }
                });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_site;
    }

    @Override
    public void convert(BaseViewHolder holder, final PreAppointResult.ListBean item) {
        SelectableRoundedImageView iv = holder.getView(R.id.ivLogo);
        ImageUtil.load(ApiUtil.IMAGE_URL + item.getR_portrait(), iv);
        holder.setText(R.id.tvName, item.getR_name());
        holder.setText(R.id.tvAddress, item.getR_address());
        // The km value is shown as-is with a suffix, for example 3.2 becomes "3.2km".
        holder.setText(R.id.tvDistance, item.getKm() + "km");
        ScaleRatingBar bar = holder.getView(R.id.ratingBar);
        bar.setRating(item.getStars_sum());
        // Both branches set visibility because rows are recycled: a badge hidden for one shop must
        // be shown again when the row is reused for a shop whose flag is nonzero.
        holder.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation() == 0 ? View.GONE : View.VISIBLE);
        holder.setOnClickListener(R.id.btCall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured as final, so each row's listener dials its own shop's phone.
                AppUtils.callPhone(mContext, item.getR_phone());
            }
        });

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairShopActivity.start(mContext, item.getR_id());
            }
        });
    }
}
