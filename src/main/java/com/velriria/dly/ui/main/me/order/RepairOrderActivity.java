/*
 * Shows repair orders as four swipeable tabs, each backed by a RepairOrderFragment created with
 * instance(1) through instance(4). Each tab label carries a count from the server. initView
 * configures the tab strip, reads the starting tab from the POSITION extra and calls getData.
 * getData fetches the counts off the main thread, and only a successful response leads to
 * setCustomTab, which builds the adapter, attaches the tabs and selects position. onNewIntent can
 * change position later and moves the pager directly once it exists. position is shared by intent
 * handling, tab building and the tab listener.
 */
package com.velriria.dly.ui.main.me.order;

import android.content.Intent;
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
import com.velriria.dly.api.response.RepairOrderResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RepairOrderActivity extends ToolbarActivity {
    @Override
    public String getCenterTitle() {
        return "维修订单";
    }

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Index of the tab to show: 0 when the POSITION extra is absent, and updated whenever the user
     * selects a tab.
     */
    int position;
    HistoryFragmentAdapter historyFragmentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_repair_history;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getIntExtra("POSITION", 0);
        // If viewPager is still null, the new position is applied later when setCustomTab calls
        // setCurrentItem.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit of 4 keeps the current page plus up to four neighbours created, which covers all
        // four tabs.
        viewPager.setOffscreenPageLimit(4);
        position = getIntent().getIntExtra("POSITION", 0);
        getData();
    }


    void getData() {
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) lets
        // success() touch views. bindToLifecycle disposes the call when the activity's lifecycle
        // ends.
        Api.service().getOrderList(UserCache.getUid(), 1, 1)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairOrderResult>>() {
                    @Override
                    public void success(BaseResponse<RepairOrderResult> response) {
                        if (response.isSuccess()) {
                            RepairOrderResult result = response.getResult();
                            // Labels follow the adapter's fragment order; for example, a wait
                            // count of 3 gives a first tab reading 待维修(3). The list's four entries
                            // match the four fragments, so getItem stays inside the array.
                            List<String> data = Arrays.asList("待维修(" + result.getWait_count() + ")", "维修中(" + result.getRepair_count() + ")", "已完成(" + result.getComplete_count() + ")", "已取消(" + result.getCancel_count() + ")");
                            setCustomTab(data);
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    // Failures are ignored here, so no adapter or tabs are created and the pager
                    // stays empty.
                    @Override
                    public void fail(Throwable e) {
                    }
                });

    }

    void setCustomTab(List<String> data) {
        // Each call creates a new adapter with four fresh fragment instances.
        historyFragmentAdapter = new HistoryFragmentAdapter(getSupportFragmentManager(), data);
        viewPager.setAdapter(historyFragmentAdapter);
        // setupWithViewPager recreates the tabs from the adapter, so custom views must be applied
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(position);
        for (int i = 0; i < data.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.widget_choose_icon_tab_bg);
            // The tab at position is marked selected by hand because the listener that does this
            // is attached only after the loop.
            if (i == position) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.choose_icon_tab_tv)).setText(data.get(i));
        }
        // Keeps each custom label's selected state and the shared position in step with the tab
        // strip, and moves the pager to the chosen tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(true);
                position = tab.getPosition();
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
     * Relabels the existing tabs in place without rebuilding the adapter; indices with no tab are
     * skipped.
     */
    void setTab(List<String> data) {
        for (int i = 0; i < data.size(); i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            if (itemTab != null) {
                TextView textView = itemTab.getCustomView().findViewById(R.id.choose_icon_tab_tv);
                textView.setText(data.get(i));
            }
        }
    }

    /**
     * getCount follows the label list while getItem indexes a fixed four-element array, so the
     * list must hold at most four labels.
     */
    static class HistoryFragmentAdapter extends FragmentPagerAdapter {
        SupportFragment[] fragments = new SupportFragment[]{
                RepairOrderFragment.instance(1),
                RepairOrderFragment.instance(2),
                RepairOrderFragment.instance(3),
                RepairOrderFragment.instance(4)};
        List<String> datas;

        public HistoryFragmentAdapter(FragmentManager fm, List<String> data) {
            super(fm);
            datas = data;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no fragment for
            // that position yet.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }
}
