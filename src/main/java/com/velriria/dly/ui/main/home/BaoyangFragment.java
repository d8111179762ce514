/*
 * Shows a paged list of maintenance messages for the cached user, each with time, title, content
 * and an unread tag. Data loads lazily when the view first initialises and again on
 * pull-to-refresh, both with page 1; load-more asks for the base class's PAGE counter. getData
 * routes page 1 to refreshSuccess and other pages to loadMoreSuccess, then stops the refresh and
 * load-more animations in complete. Tapping a row marks it read in memory and opens
 * BaoyangInfoActivity with the message id.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.ui.fragment.RefreshFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.velriria.dly.R;
import com.velriria.dly.api.response.YanghuResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaoyangFragment extends RefreshFragment<YanghuResult.ListBean> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_baoyang;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only load-more is switched off here; refresh is left as the base class sets it.
        refreshLayout.setBackgroundResource(R.color.divider);
        refreshLayout.setEnableLoadMore(false);
        getData(1);
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getData(1);
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page number comes from RefreshFragment's PAGE field, not from a local counter.
        getData(PAGE);
    }

    @Override
    protected void convert(BaseViewHolder holder, final YanghuResult.ListBean item) {
        holder.setText(R.id.tvTime, item.getTime());
        holder.setText(R.id.tvTitle, item.getM_title());
        holder.setText(R.id.tvContent, item.getM_content());
        // An is_look of 0 means unread, so only those rows show the tag.
        holder.setVisible(R.id.tagRead, item.getIs_look() == 0);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the in-memory item and the whole list is redrawn, so the tag
                // disappears before the detail screen opens.
                item.setIs_look(1);
                refreshAdapter.notifyDataSetChanged();
                intent(BaoyangInfoActivity.class).extra("ID", item.getM_id()).start();
            }
        });
    }

    void getData(final int page) {
        Api.service().baoyang(UserCache.getUid(), page)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<YanghuResult>>() {
                    @Override
                    public void success(BaseResponse<YanghuResult> response) {
                        if (response.isSuccess()) {
                            // Page 1 replaces the list through refreshSuccess; any other page is
                            // appended through loadMoreSuccess.
                            if (page == 1) {
                                refreshSuccess(response.getResult().getList());
                            } else {
                                loadMoreSuccess(response.getResult().getList());
                            }
                        } else {
                            showShortToast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast("获取数据失败");
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        // Both animations are finished whichever gesture started the request:
                        // refresh stops at once (0 ms), load-more after 200 ms.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(200);
                    }
                });
    }
}
