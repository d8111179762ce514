/*
 * Base fragment for a tabbed pager with layout layout_view_pager. onLazyInitView finds the
 * ViewPager and XTabLayout in root, gives the pager a FragmentPagerAdapter and links the tabs to
 * it. Each page, the page count and each title come from the three abstract methods, which the
 * adapter forwards to.
 */
package com.alvinex.core.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.alvinex.core.R;

public abstract class ViewPagerFragment extends BaseFragment {

    protected ViewPager viewPager;
    protected XTabLayout xTabLayout;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        viewPager = root.findViewById(R.id.viewPager);
        xTabLayout = root.findViewById(R.id.xTabLayout);

        // Pages live in the child fragment manager, so they belong to this fragment; the adapter
        // is set before linking so the tabs can read its pages and titles.
        viewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
        xTabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_view_pager;
    }

    protected class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return ViewPagerFragment.this.getItem(position);
        }
        @Override
        public int getCount() {
            return ViewPagerFragment.this.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ViewPagerFragment.this.getPageTitle(position);
        }
    }

    protected abstract Fragment getItem(int position);

    protected abstract int getCount();

    protected abstract CharSequence getPageTitle(int position);
}
