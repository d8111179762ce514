/*
 * Shows the user's rescue history as four tabs: awaiting acceptance, accepted, completed and
 * rejected, each labelled with a count from the server. initView reads the starting tab from the
 * "POSITION" extra and calls getData. setCustomTab installs the pager adapter and tab views only
 * after that reply arrives, so the pager stays empty until then. onNewIntent lets a later launch
 * that reaches this instance switch tabs.
 */
package com.velriria.dly.ui.main.me.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.widget.UnScrollViewPager;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RoadHelpActivity extends ToolbarActivity {
    TabLayout tabLayout;
    UnScrollViewPager viewPager;


    /**
     * The index of the tab to show, which is 0 when the extra is absent.
     */
    int position;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getIntExtra("POSITION", 0);
        // position is stored first, so if a getData reply is still on its way, setCustomTab
        // selects the new tab when it runs.
        if (viewPager != null)
            viewPager.setCurrentItem(position);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With four pages, a limit of 4 keeps each page's fragment alive once it is created, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);

        position = getIntent().getIntExtra("POSITION", 0);

        getData();
    }

    void getData() {
        Api.service().rescueHistory(0, UserCache.getUid(), 1)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HelpResult>>() {
                    @Override
                    public void success(BaseResponse<HelpResult> response) {
                        if (response.isSuccess()) {
                            HelpResult result = response.getResult();
                            // Each label is fixed text plus its count in parentheses; for example,
                            // count2 = 3 gives "已接单(3)". The list order decides which
                            // RoadHelpFragment index each tab shows.
                            List<String> tabList = Arrays.asList(
                                    "待接单" + "(" + result.getCount1() + ")",
                                    "已接单" + "(" + result.getCount2() + ")",
                                    "已完成" + "(" + result.getCount3() + ")",
                                    "已拒绝" + "(" + result.getCount4() + ")");
                            setCustomTab(tabList);
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }



    /**
     * Each tab gets the widget_choose_icon_tab_bg layout, whose text view holds the label and uses
     * its selected state to mark the current tab. The loop sets the flag by hand because
     * setCurrentItem ran before these custom views existed. Only the tab at position starts
     * selected, so a position outside 0 to 3 leaves every label unselected.
     */
    void setCustomTab(List<String> tabList) {
        HistoryFragmentAdapter historyFragmentAdapter = new HistoryFragmentAdapter(getSupportFragmentManager(), tabList);
        viewPager.setAdapter(historyFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(position);
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.widget_choose_icon_tab_bg);
            if (i == position) {
                View view = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
                view.setSelected(true);
            }
            TextView view = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
            view.setText(tabList.get(i));
        }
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
     * Changes the labels of tabs that already exist, such as new counts, without rebuilding the
     * adapter, and skips indexes that have no tab. setCustomTab must have run first, because this
     * reads each tab's custom view.
     */
    public void setTab(List<String> tabList) {
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView view = tab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
                view.setText(tabList.get(i));
            }
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_repair_history;
    }

    @Override
    public String getCenterTitle() {
        return "救援记录";
    }


    /**
     * Creates four RoadHelpFragment instances, with indexes 0 to 3, when the adapter is built.
     * getCount follows the label list, so that list must hold no more than four entries, the size
     * of the array getItem reads.
     */
    static class HistoryFragmentAdapter extends FragmentPagerAdapter {
        List<String> datas;
        SupportFragment[] fragments = new SupportFragment[]{
                RoadHelpFragment.instance(0),
                RoadHelpFragment.instance(1),
                RoadHelpFragment.instance(2),
                RoadHelpFragment.instance(3)
        };

        public HistoryFragmentAdapter(FragmentManager fm, List<String> datas) {
            super(fm);
            this.datas = datas;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }
}
