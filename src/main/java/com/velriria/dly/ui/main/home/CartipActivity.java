/*
 * Lists items from getKnownList in a single unpaged fetch, with pull-to-refresh and load-more both
 * disabled. initView lets the base class build the list, then getData requests the items, tied to
 * the activity lifecycle, and appends them to the base adapter. Each row shows the item's picture,
 * title, time and view count. Tapping a row opens TipInfoActivity with the item's id under "ID".
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarRefreshActivity;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velriria.dly.R;
import com.velriria.dly.api.response.KnownResult;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CartipActivity extends ToolbarRefreshActivity<KnownResult.ListBean> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both gestures are off, which is why onRefresh and onLoadMore are empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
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
        return "车辆常识";
    }

    void getData() {
        Api.service().getKnownList()
                .compose(this.<BaseResponse<KnownResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<KnownResult>>() {
                    @Override
                    public void success(BaseResponse<KnownResult> response) {
                        if (response.isSuccess()) {
                            // addData appends, and getData runs once, from initView.
                            refreshAdapter.addData(response.getResult().getList());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    // Transport errors show no toast; the list stays as it was.
                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_car_tip;
    }

    @Override
    public void convert(BaseViewHolder holder, final KnownResult.ListBean item) {
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured as final, so each row opens its own id.
                intent(TipInfoActivity.class).extra("ID", item.getN_id()).start();
            }
        });
        SelectableRoundedImageView ivLogo = holder.getView(R.id.ivLogo);
        // The picture field is a path joined to the image base.
        ImageUtil.load(CartipActivity.this, ApiUtil.IMAGE_URL + item.getN_pictur(), ivLogo);
        holder.setText(R.id.tvTitle, item.getN_title());
        holder.setText(R.id.tvTime, item.getN_time());
        // The read count gets the 人浏览 suffix, for example 12 becomes "12人浏览".
        holder.setText(R.id.tvSee, item.getN_read_sum() + "人浏览");
    }
}
