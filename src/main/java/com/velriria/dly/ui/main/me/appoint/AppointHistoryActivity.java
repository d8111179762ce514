/*
 * Shows the user's appointment history as three swipeable tabs, one per order state, each backed
 * by an AppointHistoryFragment. initView reads the starting tab from the launching intent and
 * calls getData, which requests a single first page only to read the three per-state counts. Only
 * when that reply succeeds does setCustomTab build the adapter, attach the tabs and give each tab
 * a custom view whose text carries its count. Afterwards each fragment calls setTab on every
 * first-page reload to rewrite the titles in place, which relies on the custom views that
 * setCustomTab installed.
 */
package com.velriria.dly.ui.main.me.appoint;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.AppointHisotryResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class AppointHistoryActivity extends ToolbarActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index of the tab to open first, taken from the "POSITION" intent extra and defaulting to 0,
     * the first tab.
     */
    int position = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeping three pages off screen keeps all three fragments alive while the user switches
        // tabs, so each keeps its loaded list.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        position = getIntent().getIntExtra("POSITION", 0);
        viewPager.setCurrentItem(position);
        getData();
    }

    // Loads the first page only to read the per-state counts for the tab titles
    void getData() {
        // The reply's getCount1, getCount2 and getCount3 fill the titles; the type 1 and page 1
        // arguments only choose which list page is fetched alongside them.
        Api.service().getAppointHistoryList(UserCache.getUid(), 1, 1).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<AppointHisotryResult>>() {
                    @Override
                    public void success(BaseResponse<AppointHisotryResult> body) {
                        if (body.isSuccess()) {
                            AppointHisotryResult result = body.getResult();
                            // Worked example: counts 3, 5 and 0 give titles ending in "(3)", "(5)"
                            // and "(0)", in the same order as fragment types 0, 1 and 2.
                            List<String> titles = Arrays.asList("待接单(" + result.getCount1() + ")",
                                    "已接单(" + result.getCount2() + ")", "已拒绝(" + result.getCount3() + ")");
                            // The pager and tabs are created only here, so when the request fails
                            // or the reply is not a success the screen shows a toast and no tabs.
                            setCustomTab(titles);
                        } else {
                            ToastUtils.toast(body.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Rewrites tab i with titles.get(i) without rebuilding the pager; tabs that do not exist yet
     * are skipped, but existing tabs must already carry the custom view that setCustomTab sets.
     */
    public void setTab(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabText = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
                tabText.setText(titles.get(i));
            }
        }
    }


    void setCustomTab(List<String> tabName) {
        // Each call creates a new adapter and with it three new fragment instances.
        HistoryFragmentAdapter adapter = new HistoryFragmentAdapter(getSupportFragmentManager(), tabName);
        viewPager.setAdapter(adapter);
        // setupWithViewPager recreates the tabs from the adapter, so the custom views have to be
        // attached after this call, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        // The earlier setCurrentItem in initView ran before the pager had an adapter, so the
        // starting position is applied again here.
        viewPager.setCurrentItem(position);
        for (int i = 0; i < tabName.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.widget_choose_icon_tab_bg);
            // The starting tab is marked selected by hand because the listener below is only
            // registered after this loop and so never fired for it.
            if (i == position) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(true);
            }

            TextView tabText = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
            tabText.setText(tabName.get(i));
        }
        // Keeps the selected state of each tab's text view in step with the chosen tab, and moves
        // the pager when a tab is tapped; reselecting does nothing.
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


    @Override
    public String getCenterTitle() {
        return "预约记录";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_repair_history;
    }

    /**
     * Holds three fragments for types 0, 1 and 2, matching the title order; getItem indexes this
     * array, so the title list must not hold more than three entries.
     */
    static class HistoryFragmentAdapter extends FragmentPagerAdapter {
        SupportFragment[] fragments = new SupportFragment[]{
                AppointHistoryFragment.instance(0),
                AppointHistoryFragment.instance(1),
                AppointHistoryFragment.instance(2)
        };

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
