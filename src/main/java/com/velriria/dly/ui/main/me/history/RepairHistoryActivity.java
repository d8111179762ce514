/*
 * Hosts the repair-history screen: five tabs, each holding a RepairHistoryFragment for types 1 to
 * 5, paged in an UnScrollViewPager. initView reads the starting tab from the POSITION extra and
 * calls getData. The first-page reply from getData is used only for the five counts shown in the
 * tab titles, and setCustomTab then builds the adapter and the custom tab views. Each fragment
 * later calls setTab with fresh counts after its own first-page load, so setTab relies on
 * setCustomTab having created the tabs and their custom views.
 */
package com.velriria.dly.ui.main.me.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.widget.UnScrollViewPager;
import com.velriria.dly.R;
import com.velriria.dly.api.response.RepairHistoryResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RepairHistoryActivity extends ToolbarActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    UnScrollViewPager viewPager;

    /**
     * Index of the tab to open, 0 to 4 for the five pages. It is read from the POSITION extra,
     * defaulting to 0, and applied once the tabs exist.
     */
    int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_repair_history;
    }

    @Override
    public String getCenterTitle() {
        return "报修记录";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With five pages, a limit of 5 keeps every page in range of any current page. All five
        // fragments are therefore created and kept, not destroyed and rebuilt on tab switches.
        viewPager.setOffscreenPageLimit(5);
        Intent intent = getIntent();
        position = intent.getIntExtra("POSITION", 0);
        // Type 1 and page 1 are passed only to obtain the counts; the list in this reply is not
        // used by the activity.
        getData(1);
    }

    /**
     * Requests the counts and builds the tabs on success. A failed call or an unsuccessful
     * response leaves the pager with no adapter, so no tabs or fragments appear. The request runs
     * on the io scheduler, results arrive on the main thread, and bindToLifecycle ends the
     * subscription with the activity.
     */
    void getData(int page) {
        Api.service().getRepairHistoryList(UserCache.getUid(), 1, page)
                .compose(this.<BaseResponse<RepairHistoryResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairHistoryResult>>() {
                    @Override
                    public void success(BaseResponse<RepairHistoryResult> data) {
                        if (data.isSuccess()) {
                            RepairHistoryResult result = data.getResult();
                            // Each title is a status word plus its count, e.g. a count1 of 3 gives
                            // the first tab the label 待维修(3).
                            List<String> titles = Arrays.asList("待维修(" + result.getCount1() + ")", "维修中(" + result.getCount2() + ")",
                                    "已完成(" + result.getCount3() + ")",
                                    "已取消(" + result.getCount4() + ")",
                                    "不认可(" + result.getCount5() + ")");
                            setCustomTab(titles);
                        } else {
                            ToastUtils.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable t) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }

                    @Override
                    public void complete() {
                        super.complete();
                    }
                });

    }

    /**
     * Order matters here. setupWithViewPager creates one tab per adapter page, so the adapter must
     * be set first, and the custom views can only be attached to tabs that exist.
     */
    void setCustomTab(List<String> titles) {
        HistoryFragmentAdapter adapter = new HistoryFragmentAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps an out-of-range position, but the loop below marks a label selected
        // only when position equals one of the indices 0 to 4.
        viewPager.setCurrentItem(position);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.widget_choose_icon_tab_bg);
            if (i == position) {
                // The starting tab's label is selected by hand because the listener below is
                // registered afterwards and never sees this initial selection.
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(true);
            }
            TextView textView = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
            textView.setText(titles.get(i));

        }
        // Keeps the selected state of each custom label in step with tab selection and moves the
        // pager to the chosen page.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only relabels tabs that already exist and is called by fragments after a page-1 load.
     * getTabAt returns null for indices beyond the current tabs, for example before setCustomTab
     * has run, and those are skipped.
     */
    void setTab(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
                textView.setText(titles.get(i));
            }

        }
    }

    /**
     * Maps pages 0 to 4 to fragments of types 1 to 5. getCount comes from titles, so it must not
     * exceed the five prebuilt fragments.
     */
    static class HistoryFragmentAdapter extends FragmentPagerAdapter {
        /**
         * All five fragments are built when the adapter is constructed, and getItem returns the
         * same instance for a given position.
         */
        SupportFragment[] fragments = new SupportFragment[]{RepairHistoryFragment.instance(1), RepairHistoryFragment.instance(2), RepairHistoryFragment
                .instance(3), RepairHistoryFragment.instance(4), RepairHistoryFragment.instance(5)};

        List<String> titles;

        public HistoryFragmentAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
