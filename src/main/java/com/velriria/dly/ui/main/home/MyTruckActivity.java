package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;

/**
 * Screen titled with the user's trucks; only the list view is bound so far and initView sets
 * nothing up.
 */
public class MyTruckActivity extends ToolbarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public String getCenterTitle() {
        return "我的卡车";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_truck;
    }

    /**
     * Empty: the recycler view gets no layout manager or adapter, so the list shows nothing.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
