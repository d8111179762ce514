/*
 * Search screen for repair shops. It shows a four-column grid of hot keywords, loaded once in
 * initView, above an embedded ShopListFragment that runs the actual search. The search button, the
 * keyboard's search action and a tap on a keyword all lead to search. search rejects empty input,
 * hides the keyboard and passes the text to the fragment. The keywords arrive as one
 * comma-separated string that splitKeywords turns into grid items.
 */
package com.velriria.dly.ui.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.EditUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.dly.R;
import com.velriria.dly.api.response.KeyWordResult;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.home.ShopListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索修理厂：热门关键字和搜索结果
 */
public class SearchActivity extends ToolbarActivity {
    EditText etSearch;
    RecyclerView rvKeyword;
    /**
     * Created in initView; search relies on it being set.
     */
    ShopListFragment shopListFragment;

    /**
     * Built with the activity, but its click handler uses etSearch, which is only assigned in
     * initView; clicks can only arrive after that.
     */
    BaseAdapter<String> keywordAdapter = new BaseAdapter<String>(R.layout.item_keyword) {
        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            super.convert(helper, item);
            helper.setText(R.id.tvKeyword, item);
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fills the box and puts the cursor at the end before searching, so search
                    // reads exactly the tapped keyword.
                    etSearch.setText(item);
                    etSearch.setSelection(item.length());
                    search();
                }
            });
        }
    };

    @Override
    public String getCenterTitle() {
        return "搜索";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.etSearch);
        rvKeyword = findViewById(R.id.rvKeyword);
        rvKeyword.setLayoutManager(new GridLayoutManager(this, 4));
        rvKeyword.setAdapter(keywordAdapter);

        // loadRootFragment places the fragment into the R.id.fragment container of this layout.
        shopListFragment = ShopListFragment.instance(true);
        loadRootFragment(R.id.fragment, shopListFragment);

        findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        getKeywords();
    }

    void search() {
        if (EditUtils.isEmpty(etSearch)) {
            showShortToast("请输入关键字");
            return;
        }
        AppUtils.hideSoftInput(etSearch);
        shopListFragment.search(EditUtils.string(etSearch));
    }

    void getKeywords() {
        Api.service().getKeywordList()
                .compose(this.<BaseResponse<KeyWordResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<KeyWordResult>>() {
                    @Override
                    public void success(BaseResponse<KeyWordResult> response) {
                        if (response.isSuccess()) {
                            // addData appends to what the adapter already holds, so the keyword
                            // request is made only once per initView.
                            keywordAdapter.addData(splitKeywords(response.getResult().getRepair_keyword()));
                            keywordAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * 热门关键字以逗号分隔，如 "轮胎,刹车" 得到两个
     */
    List<String> splitKeywords(String keywords) {
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (TextUtils.isEmpty(keywords)) {
            return list;
        }
        // Splits on both the ASCII comma and the full-width comma, trims each piece and drops
        // blank ones. For example, "oil, ,tyre，brake," gives oil, tyre and brake.
        for (String keyword : keywords.split("[,，]")) {
            if (!TextUtils.isEmpty(keyword.trim())) {
                list.add(keyword.trim());
            }
        }
        return list;
    }
}
