/*
 * City search overlay. bindDatas stores the full city list and bindQueryText stores the normalised
 * query, and each then calls filter, which rebuilds the adapter from the matching cities. Tapping
 * a result hands the city to the hosting PickCityActivity and closes it. filter does nothing until
 * onCreateView has created the list, so a bind made earlier only shows after the next bind call.
 */
package com.velriria.dly.ui.main.city;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvinex.core.ui.adapter.BaseAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.dly.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 城市搜索结果，盖在城市列表上：按城市名或拼音过滤，点击即选择该城市
 */
public class SearchFragment extends Fragment {
    RecyclerView recyclerView;
    TextView tvEmpty;

    /**
     * A private copy of the cities, replaced as a whole by bindDatas.
     */
    List<CityResult.City> datas = new ArrayList<>();
    /**
     * Always trimmed and lower-cased, never null; an empty query shows no results.
     */
    String queryText = "";

    BaseAdapter<CityResult.City> adapter = new BaseAdapter<CityResult.City>(R.layout.item_search_city) {
        @Override
        protected void convert(BaseViewHolder helper, final CityResult.City item) {
            super.convert(helper, item);
            helper.setText(R.id.tvName, item.getCity_name());
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Works only when the host is PickCityActivity; any other host makes this cast
                    // throw.
                    PickCityActivity activity = (PickCityActivity) getActivity();
                    activity.toMain(item);
                    activity.finish();
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void bindDatas(List<CityResult.City> citys) {
        datas.clear();
        datas.addAll(citys);
        filter();
    }

    public void bindQueryText(String text) {
        // Locale.ROOT keeps lower-casing free of locale-specific rules, and null is treated as an
        // empty query.
        queryText = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        filter();
    }

    /**
     * 城市名包含输入内容，或拼音以输入内容开头即匹配，如 "jin" 或 "济" 都能找到济南
     */
    void filter() {
        if (recyclerView == null) {
            return;
        }
        List<CityResult.City> result = new ArrayList<>();
        // An empty query leaves the result empty, which clears the list and hides the empty hint.
        if (queryText.length() > 0) {
            for (CityResult.City city : datas) {
                String name = city.getCity_name();
                String pinyin = city.getPinyin();
                if ((name != null && name.toLowerCase(Locale.ROOT).contains(queryText))
                        || (pinyin != null && pinyin.replace(" ", "").toLowerCase(Locale.ROOT).startsWith(queryText))) {
                    result.add(city);
                }
            }
        }
        // The adapter's own data is cleared and then refilled, so the list always mirrors the
        // latest result.
        adapter.getData().clear();
        adapter.addData(result);
        adapter.notifyDataSetChanged();
        // The empty hint appears only when there is a query and nothing matched.
        tvEmpty.setVisibility(result.isEmpty() && queryText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
