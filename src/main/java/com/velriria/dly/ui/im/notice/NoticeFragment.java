/*
 * Shows the notices of one type in a refreshable list where each row can be opened or deleted. The
 * type comes in through the arguments of newInstance and is read on lazy init, where 0 becomes
 * null before the first fetch. getData requests a page and hands page 1 to refreshSuccess and any
 * other page to loadMoreSuccess. convert binds each row, marks it read locally when opened, and
 * asks for confirmation before delMsg deletes it on the server and then from the adapter.
 */
package com.velriria.dly.ui.im.notice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.fragment.RefreshFragment;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.velriria.dly.R;
import com.velriria.dly.api.response.YanghuResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeFragment extends RefreshFragment<YanghuResult.ListBean> {

    /**
     * Boxed so that it can hold null, which is what the request sends for type 0.
     */
    Integer type;

    public static NoticeFragment newInstance(Integer type) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Read from the arguments, so a fragment that the system recreates gets the same type
        // back.
        type = getArguments().getInt("TYPE");
        // type 0 means all notices, sent as no filter
        if (type == 0) {
            type = null;
        }
        refreshLayout.setBackgroundResource(R.color.divider);
        // With load-more switched off, pulls only refresh page 1.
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
        getData(PAGE);
    }

    void getData(int page) {
        // The second argument is always 1, and type may be null. The request runs on io and its
        // results arrive on the main thread; it is dropped when the fragment's view is destroyed.
        Api.service().getNoticeList(UserCache.getUid(), 1,
                type, page).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<YanghuResult>>() {
                    @Override
                    public void success(BaseResponse<YanghuResult> response) {
                        // A failure reported by the server only shows the server's message and
                        // leaves the list as it was.
                        if (response.isSuccess()) {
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
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(200);
                    }
                });
    }


    @Override
    protected void convert(BaseViewHolder helper, YanghuResult.ListBean item) {
        helper.setText(R.id.tvTime, item.getTime());
        helper.setText(R.id.tvTitle, item.getM_title());
        helper.setText(R.id.tvContent, item.getM_content());
        helper.setText(R.id.tvTime, item.getM_time());
        // The unread tag shows only while is_look is 0.
        helper.setVisible(R.id.tagRead, item.getIs_look() == 0);
        SwipeMenuLayout view = helper.getView(R.id.swipeMenu);
        helper.getView(R.id.btContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is marked read only in the local list, and the adapter is redrawn so
                // its tag hides. The detail screen then opens with the notice id under ID, the key
                // NoticeInfoActivity reads.
                item.setIs_look(1);
                refreshAdapter.notifyDataSetChanged();
                intent(NoticeInfoActivity.class).extra("ID", item.getM_id()).start();
            }
        });
        helper.getView(R.id.btDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only on the positive button; the negative one just dismisses
                // the dialog.
                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("确定要删除吗").setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delMsg(item);
                    }
                }).create().show();
            }
        });


    }

    void delMsg(YanghuResult.ListBean item) {
        // The id is sent as text, and the request ends with the fragment's lifecycle.
        Api.service().delMsg("" + item.getM_id(), UserCache.getUid()).compose(this.bindToLifecycle()

                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CoreObserve<BaseResponse<Object>>() {
            @Override
            public void success(BaseResponse<Object> response) {
                // Only a successful response removes the row, found as the same item object, from
                // the adapter data; the server's message is toasted in either case.
                if (response.isSuccess()) {
                    refreshAdapter.getData().remove(item);
                    refreshAdapter.notifyDataSetChanged();
                }
                ToastUtils.toast(response.getMsg());
            }

            @Override
            public void fail(Throwable e) {
                showShortToast("删除失败");
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_notice;
    }
}
