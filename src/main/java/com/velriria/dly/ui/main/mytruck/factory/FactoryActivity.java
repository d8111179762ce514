/*
 * Lets the user pick a factory from a letter-indexed list and hands it back to the calling screen.
 * initView wires the back and search buttons and the FactoryAdapter, then getDatas loads the
 * grouped list from the server. It flattens that list into Factory objects that carry their pinyin
 * and first letter, and gives them to the adapter. Tapping a row returns that Factory under the
 * extra "factory" with result code 2000 and closes the screen. A pick made on
 * SearchFactoryActivity comes back through onActivityResult and is returned the same way.
 */
package com.velriria.dly.ui.main.mytruck.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.ui.activity.BaseActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CityResult;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.PinyinUtil;

public class FactoryActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult tell the search screen's reply apart from other
     * replies.
     */
    static final int REQUEST_FACTORY = 2001;

    FactoryAdapter adapter;
    List<FactoryResult.Factory> locationTemp = new ArrayList<>();

    @Override
    public void onBackPressedSupport() {
        // Back leaves without setting a result, so the caller gets no factory.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the search screen for a result, so a factory picked there can be passed on to this
        // screen's caller.
        findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FactoryActivity.this, SearchFactoryActivity.class);
                startActivityForResult(intent, REQUEST_FACTORY);
            }
        });
        IndexableLayout indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        adapter = new FactoryAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        // A tapped row ends the screen with that factory; Factory is Parcelable, which lets it go
        // into the Intent.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FactoryResult.Factory>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FactoryResult.Factory entity) {
                Intent intent = new Intent();
                intent.putExtra("factory", entity);
                setResult(2000, intent);
                finish();
            }
        });

        adapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {

            }
        });
        indexableLayout.showAllLetter(false);

        // Runs last, so the adapter is already set when the response arrives and calls setDatas.
        getDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen closed without a result Intent, for example through its back button;
        // this screen stays open.
        if (data == null) {
            return;
        }

        // Any non-null reply to the search request is passed up with code 2000, whatever its
        // result code, and this screen closes too.
        if (requestCode == REQUEST_FACTORY) {
            FactoryResult.Factory result = data.getParcelableExtra("factory");
            Intent intent = new Intent();
            intent.putExtra("factory", result);
            setResult(2000, intent);
            finish();
        }
    }

    void getDatas() {
        // Requests the full list on the io scheduler and handles the reply on the main thread,
        // where the adapter may be touched.
        Api.service().getFactoryList()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CityResult>>() {
                    @Override
                    public void success(BaseResponse<CityResult> result) {
                        // Only code 200 fills the list; any other code leaves it as it was and
                        // shows no message.
                        if (result.getCode() == 200) {
                            List<FactoryResult.Factory> factoryList = new ArrayList<>();
                            JSONObject jsonObject = result.getResult().getList();

                            // The list is a JSON object whose values are arrays of factories. For
                            // example, two groups of 2 and 3 entries give five factories, in the
                            // object's value order. toArray into a JSONArray array throws if any
                            // value is not an array.
                            Collection collection = jsonObject.values();
                            List list = Arrays.asList(collection.toArray(new JSONArray[collection.size()]));
                            for (int i = 0; i < list.size(); i++) {
                                JSONArray jsonArray = (JSONArray) list.get(i);
                                for (int j = 0; j < jsonArray.size(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(j);
                                    FactoryResult.Factory company = new FactoryResult.Factory();
                                    company.setT_id(object.getInteger("t_id"));
                                    company.setT_name(object.getString("t_name"));
                                    // The name's pinyin is stored on the factory along with its
                                    // first character as the letter; for example, pinyin "abc"
                                    // gives "a".
                                    String pinyin = PinyinUtil.getPingYin(object.getString("t_name"));
                                    // An empty or null pinyin makes substring throw; the catch
                                    // leaves the letter unset and the factory is still added.
                                    try {
                                        company.setLetter(pinyin.substring(0, 1));
                                    } catch (Exception e) {
                                        System.out.println("发生异常");
                                    }

                                    company.setPinyin(pinyin);
                                    factoryList.add(company);
                                }
                            }
                            // Hands the flattened list to the adapter; the finish callback does
                            // nothing.
                            adapter.setDatas(factoryList, new IndexableAdapter.IndexCallback<FactoryResult.Factory>() {
                                @Override
                                public void onFinished(List<EntityWrapper<FactoryResult.Factory>> datas) {

                                }
                            });
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // On a network or parse failure, logs the cause and shows the generic http
                        // error toast; the list keeps its previous rows.
                        System.out.println("" + e.getCause());
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        // This layout must hold btBack, btSearch and indexableLayout, which initView looks up by
        // id.
        return R.layout.activity_select_factory;
    }

}
