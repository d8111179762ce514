/*
 * Hosts BaoyangFragment under a blue toolbar, loading it as the root fragment into the
 * R.id.fragment slot of the container layout.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;

import com.alvinex.core.ui.activity.BlueToolbarActivity;
import com.velriria.dly.R;

public class BaoyangActivity extends BlueToolbarActivity {

    @Override
    public String getCenterTitle() {
        return "日常保养";
    }

    @Override
    protected int getLayout() {
        return R.layout.container_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadRootFragment(R.id.fragment, new BaoyangFragment());
    }
}
