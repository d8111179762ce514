/*
 * Toolbar screen whose content is a ViewPager with an XTabLayout. The pages, their count and the
 * tab titles come from the three abstract methods, which a FragmentPagerAdapter forwards to.
 */
package com.alvinex.core.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.alvinex.core.R;

public abstract class ViewPagerWithToolbarActivity extends ToolbarActivity {
    protected ViewPager viewPager;
    protected XTabLayout xTabLayout;

    @Override
    protected int getLayout() {
        return R.layout.layout_view_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPager);
        xTabLayout = findViewById(R.id.xTabLayout);
        // The adapter is set before setupWithViewPager, so the tab layout can build one tab per
        // page from getCount and getPageTitle.
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        xTabLayout.setupWithViewPager(viewPager);
    }

    protected abstract CharSequence getPageTitle(int position);

    protected abstract Fragment getItem(int position);

    protected abstract int getCount();

    /**
     * An inner class so it can call the activity's abstract methods. It works on this activity's
     * support fragment manager.
     */
    protected class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ViewPagerWithToolbarActivity.this.getItem(position);
        }


        @Override
        public int getCount() {
            return ViewPagerWithToolbarActivity.this.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ViewPagerWithToolbarActivity.this.getPageTitle(position);
        }
    }

}
