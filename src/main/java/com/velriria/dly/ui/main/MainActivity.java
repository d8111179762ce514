/*
 * The main shell on a bottom-navigation base. It supplies three tabs as parallel lists indexed the
 * same way (home, repair, me): first-fragment classes, fragment instances, normal and checked
 * icons, labels and colours. It also starts location lookup when created.
 */
package com.velriria.dly.ui.main;

import android.os.Bundle;

import com.alvinex.core.ui.activity.BottomNavigationActivity;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.home.HomeFragment;
import com.velriria.dly.ui.main.me.MeFragment;
import com.velriria.dly.ui.main.repair.RepairFragment;
import com.velriria.dly.utils.LocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页：首页、修车、我的
 */
public class MainActivity extends BottomNavigationActivity {

    List<SupportFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //定位，结果存入UserCache并通过LocationEvent发出
        LocationManager.getInstance().startLocation();
    }

    @Override
    public List<Class> getFirstFragmentClass() {
        // The explicit type argument makes the result a List<Class> rather than a list of the
        // three specific fragment classes.
        return Arrays.<Class>asList(HomeFragment.class, RepairFragment.class, MeFragment.class);
    }

    @Override
    protected List<SupportFragment> getFragments() {
        // The fragments are created on the first call and cached, so later calls return the same
        // three instances.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            fragments.add(new RepairFragment());
            fragments.add(new MeFragment());
        }
        return fragments;
    }

    @Override
    protected List<Integer> getNormalNavigationImages() {
        return Arrays.asList(R.drawable.tab_home_normal, R.drawable.tab_repair_normal, R.drawable.tab_me_normal);
    }

    @Override
    protected List<Integer> getCheckedNavigationImages() {
        return Arrays.asList(R.drawable.tab_home_checked, R.drawable.tab_repair_checked, R.drawable.tab_me_checked);
    }

    @Override
    protected List<String> getNavigationText() {
        return Arrays.asList("首页", "修车", "我的");
    }

    @Override
    protected Integer getNormalColor() {
        return R.color.textSecondColor;
    }

    @Override
    protected Integer getCheckedColor() {
        return R.color.colorPrimary;
    }
}
