/*
 * Shows a paged list of common questions with pull-to-refresh and load-more. getData fetches one
 * page: page 1 replaces the adapter's items and any later page is appended. currentPage records
 * the last page that loaded, and load-more builds on it. Tapping an item opens
 * QuestionInfoActivity with that item's content.
 */
package com.velriria.dly.ui.main.me.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BlueToolbarActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.DividerHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velriria.dly.R;
import com.velriria.dly.api.response.QuesstionResult;
import com.velriria.dly.net.Api;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionActivity extends BlueToolbarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Override
    protected int getLayout() {
        return R.layout.activity_question;
    }
    /**
     * Created in initView before the first request or listener is set up, so every success
     * callback finds it assigned.
     */
    QuestionAdapter questionAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DividerHelper.getLinearDivider());
        questionAdapter = new QuestionAdapter(R.layout.item_question);
        recyclerView.setAdapter(questionAdapter);
        // Refresh always restarts at page 1, while load-more asks for the page after currentPage;
        // with pages 1 and 2 loaded, load-more requests 3.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(currentPage+1);
            }
        });
        getData(1);
    }

    /**
     * page is final so that the callback can read it. The constant 1 is passed first and page
     * second.
     */
    void getData(final int page){
        Api.service()
                .getRuestionList(1,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<QuesstionResult>>() {
                    @Override
                    public void success(BaseResponse<QuesstionResult> baseResponse) {
                        if (baseResponse.isSuccess()){
                            // Page 1 clears the existing rows before adding, so a refresh replaces
                            // the list instead of appending duplicates.
                            if (page==1){
                                questionAdapter.getData().clear();
                                questionAdapter.addData(baseResponse.getResult().getList());
                            }else {
                                questionAdapter.addData(baseResponse.getResult().getList());
                            }
                            // currentPage advances only on a successful response. If page 3 is
                            // refused, currentPage stays 2 and the next load-more asks for 3
                            // again.
                            currentPage = page;
                        }else {
                            ToastUtils.toast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }

                    @Override
                    public void complete() {
                        super.complete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public String getCenterTitle() {
        return "常见问题";
    }

    /**
     * As an inner class it can call the activity's intent method from convert.
     */
    class QuestionAdapter extends BaseAdapter<QuesstionResult.ListBean>{

        public QuestionAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QuesstionResult.ListBean item) {
            super.convert(helper, item);
            helper.setText(R.id.tvTitle,item.getQ_title());
            helper.setText(R.id.tvTime,item.getM_time());
            // The listener captures the bound item, so each row opens its own q_content. Rebinding
            // a recycled row replaces the listener.
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent(QuestionInfoActivity.class)
                    .extra("content",item.getQ_content())
                    .start();
                }
            });
        }
    }
    /**
     * Starts at 1 to match the first getData(1) call in initView.
     */
    int currentPage = 1;
}
