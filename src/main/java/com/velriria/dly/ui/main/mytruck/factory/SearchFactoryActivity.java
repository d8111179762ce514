/*
 * Searches factories by keyword and returns the tapped one to the caller.
 * SearchFactoryActivity_ViewBinding assigns the view fields, and they must be set before initView,
 * which uses recyclerView. The binding's click listeners route the back and search buttons to
 * onViewClicked. A search with text calls getData, which fills the adapter. Tapping a row sets
 * result code 2000 with the factory under "factory" and closes the screen.
 */
package com.velriria.dly.ui.main.mytruck.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.ui.activity.BaseActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.EditUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.FactorySearchResult;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchFactoryActivity extends BaseActivity {

    RecyclerView recyclerView;

    ImageView btBack;

    EditText etSearch;

    RTextView btSearch;

    LinearLayout btLeft;
    LinearLayout toolbar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_factory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the status bar helper before the base class tears down.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Created as a field initializer, so it already exists when initView hands it to the
     * RecyclerView.
     */
    BaseAdapter<FactoryResult.Factory> adapter = new BaseAdapter<FactoryResult.Factory>(R.layout.item_truck) {
        @Override
        protected void convert(BaseViewHolder helper, final FactoryResult.Factory item) {
            super.convert(helper, item);
            helper.setText(R.id.tvName, item.getT_name());
            // The listener is set again on every bind, replacing the one from the view's previous
            // item, so a recycled row always returns its current item.
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("factory", item);
                    setResult(2000, intent);
                    finish();
                }
            });
        }
    };

    void getData(String key) {
        // Queries by keyword on the io scheduler and updates the adapter on the main thread.
        Api.service().getFactoryList(key)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<FactorySearchResult>>() {
                    @Override
                    public void success(BaseResponse<FactorySearchResult> result) {
                        List<FactoryResult.Factory> results = result.getResult().getList();
                        // Every result replaces the old rows; an empty or null result leaves none
                        // and shows the empty view.
                        adapter.getData().clear();
                        if (results != null && !results.isEmpty()) {
                            adapter.addData(result.getResult().getList());
                        } else {
                            adapter.setEmptyView(R.layout.layout_empty);
                        }
                    }

                    @Override
                    public void complete() {
                        super.complete();
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    public void onViewClicked(View view) {
        // Handles both buttons wired by the view binding; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btSearch:
                // An empty field shows a toast instead of searching; otherwise the field's text
                // becomes the keyword.
                if (EditUtils.isEmpty(etSearch)) {
                    showShortToast("请输入关键字");
                } else {
                    getData(EditUtils.string(etSearch));
                }
                break;
        }
    }
}
