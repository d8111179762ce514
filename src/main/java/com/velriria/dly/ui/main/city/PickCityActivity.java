/*
 * Shows a searchable, letter-indexed list of cities and stores the one the user taps. initView
 * wires the list, the adapter, a one-entry header and the search fragment; initSearch then hides
 * that fragment, and getCitys loads the cities from the server on an IO thread. The loaded list
 * goes to the adapter first and, once the adapter has finished indexing, to the search fragment.
 * Tapping a list city saves its name and id to UserCache and restarts MainActivity as a fresh
 * task, while tapping the header city only marks it in the list.
 */
package com.velriria.dly.ui.main.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.PinyinUtil;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

public class PickCityActivity extends ToolbarActivity {
    CityAdapter adapter;
    SimpleHeaderAdapter locationAdapter;
    /**
     * Last city tapped in the list or header; it is the value handed to the adapter for marking.
     */
    CityResult.City currentCity;
    /**
     * Backing list for the header adapter, holding the one fixed city added in initView.
     */
    List<CityResult.City> locationTemp = new ArrayList<>();


    private SearchView mSearchView;
    private SearchFragment mSearchFragment;

    @Override
    public String getCenterTitle() {
        return "选择城市";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }

    /**
     * Needs initView to have assigned mSearchFragment and mSearchView first, since both are used
     * here without null checks.
     */
    private void initSearch() {
        // Starts hidden, so the full index list shows until a query is typed.
        getSupportFragmentManager().beginTransaction()
                .hide(mSearchFragment)
                .commit();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any text that is not only whitespace shows the fragment; text of only spaces
                // counts as empty and hides it.
                if (newText.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(mSearchFragment)
                                .commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        // A commit after state has been saved throws IllegalStateException; that
                        // is swallowed here, and the fragment simply stays shown.
                        try {
                            getSupportFragmentManager().beginTransaction()
                                    .hide(mSearchFragment)
                                    .commit();
                        } catch (Exception e) {

                        }
                    }
                }

                // Called for every change, including empty text, so the fragment always holds the
                // current query.
                mSearchFragment.bindQueryText(newText);
                return false;
            }
        });

    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open search by clearing the query without submitting it. The screen
        // is left only when search is already hidden.
        if (!mSearchFragment.isHidden()) {
            mSearchView.setQuery(null, false);
            try {
                getSupportFragmentManager().beginTransaction()
                        .hide(mSearchFragment)
                        .commit();
            } catch (Exception e) {

            }
            return;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSearchFragment =
                (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        IndexableLayout indexableLayout = findViewById(R.id.indexableLayout);
        mSearchView=findViewById(R.id.searchview);
        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        adapter = new CityAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        // A list tap ends the screen: the city is saved and MainActivity is started before this
        // activity finishes.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityResult.City>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityResult.City entity) {
                currentCity = entity;
                toMain(currentCity);
                finish();

            }
        });
        adapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int originalPosition, String currentPosition) {

            }
        });
        // Header entry with id 0 under index "#"; it only marks a list row whose id is also 0.
        final CityResult.City city = new CityResult.City();
        city.setCity_name("济南");
        city.setLetter("#");
        city.setPinyin("#");
        city.setCity_id(0);
        locationTemp.add(city);
        locationAdapter = new SimpleHeaderAdapter<CityResult.City>(adapter, "#", "当前选择城市", locationTemp) {
            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityResult.City entity) {
                super.onBindContentViewHolder(holder, entity);

            }
        };

        indexableLayout.addHeaderAdapter(locationAdapter);
        //当前选中的
        locationAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<CityResult.City>() {
            @Override
            public void onItemClick(View v, int position, CityResult.City entity) {

                // currentCity is replaced first, so the background marks the tapped city by
                // comparing names. The list adapter compares ids instead.
                currentCity = entity;
                if (currentCity != null && entity.getCity_name().equals(currentCity.getCity_name())) {
                    v.setBackgroundResource(R.color.divider);
                } else {
                    v.setBackgroundResource(R.color.white);
                }
                // Rebinds the whole list so that row marking follows the header city.
                adapter.notifyDataSetChanged(currentCity);
            }
        });

        initSearch();
        getCitys();
    }

    /**
     * Stores the choice and restarts MainActivity with NEW_TASK and CLEAR_TASK, which drops every
     * activity of the task, this one included. A null id is saved as the text "null" because of
     * the string concatenation.
     */
    void toMain(CityResult.City city) {
        UserCache.setCityName(city.getCity_name());
        UserCache.setCityId("" + city.getCity_id());

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    void getCitys() {
        // bindToLifecycle ends the request with the screen's lifecycle. Work runs on an IO thread,
        // and results are observed on the main thread, where the adapter may be touched.
        Api.service().getCityList()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<com.velriria.dly.api.response.CityResult>>() {
                    @Override
                    public void success(BaseResponse<com.velriria.dly.api.response.CityResult> cityResultBean) {
                        // A response that is not a success leaves the list as it was and shows no
                        // message.
                        if (cityResultBean.isSuccess()) {
                            List<CityResult.City> citys = new ArrayList<>();
                            JSONObject object = cityResultBean.getResult().getList();

                            // Each value of the result object is one array of city objects; the
                            // keys are ignored, and all arrays are flattened into one list.
                            Collection<Object> values = object.values();
                            // toArray into a JSONArray[] throws ArrayStoreException if any value
                            // is not a JSONArray.
                            List<JSONArray> cityArrays = Arrays.asList(values.toArray(new JSONArray[values.size()]));
                            for (int i = 0; i < cityArrays.size(); i++) {
                                JSONArray array = cityArrays.get(i);
                                for (int j = 0; j < array.size(); j++) {
                                    JSONObject jsonObject = array.getJSONObject(j);
                                    CityResult.City city = new CityResult.City();

                                    city.setCity_id(jsonObject.getInteger("city_id"));
                                    city.setCity_name(jsonObject.getString("city"));

                                    // The pinyin of the name sorts and groups the city, and its
                                    // first character becomes the letter; for example, pinyin
                                    // "abc" gives "a".
                                    String pinyin = PinyinUtil.getPingYin(jsonObject.getString("city"));
                                    try {
                                        // Null or empty pinyin makes substring throw; the
                                        // exception is ignored, and the letter stays null.
                                        city.setLetter(pinyin.substring(0, 1));
                                    } catch (Exception e) {

                                    }
                                    city.setPinyin(pinyin);
                                    citys.add(city);
                                }

                            }
                            // setDatas indexes the list and calls back when done. Only then does
                            // the search fragment receive the same list object, so both work from
                            // one set of cities.
                            adapter.setDatas(citys, new IndexableAdapter.IndexCallback<CityResult.City>() {
                                @Override
                                public void onFinished(List<EntityWrapper<CityResult.City>> dataItems) {
                                    mSearchFragment.bindDatas(citys);
                                }
                            });

                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // Failures are printed, and the cause may be null.
                        System.out.println("" + e.getCause());
                        // The user sees a generic network error toast.
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });

    }
}
