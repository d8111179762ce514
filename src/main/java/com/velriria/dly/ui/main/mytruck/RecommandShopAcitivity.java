/*
 * Shows a list of recommended shops for one vehicle in a fragment and lets the user switch
 * vehicles. initView reads the extras once and passes the region id, coordinates and order flag to
 * ShopListFragment. The vehicle picker result, under request code 2000, updates vId, vName and the
 * label.
 */
package com.velriria.dly.ui.main.mytruck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.SearchActivity;
import com.velriria.dly.ui.main.home.SelectCarActivvity;
import com.velriria.dly.ui.main.home.ShopListFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class RecommandShopAcitivity extends ToolbarActivity {

    /**
     * -1 when no "vId" extra is given or the picker returns no id.
     */
    public int vId = -1;
    int reId;

    public String vName;

    @BindView(R.id.tvCarName)
    TextView tvCarName;

    public boolean isTakeOrder = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_recommand_shop_acitivity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reId = getIntent().getIntExtra("REID", -1);
        vId = getIntent().getIntExtra("vId", -1);
        // The extra key is "isTakrOrder", so a caller must use that spelling or the flag stays
        // false.
        isTakeOrder = getIntent().getBooleanExtra("isTakrOrder", false);
        vName = getIntent().getStringExtra("vName");

        // Missing coordinates default to 0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);

        // The fragment receives lng before lat, the reverse of the order they are read in.
        loadRootFragment(R.id.fragment, ShopListFragment.instance(2, reId, lng, lat,isTakeOrder));

        tvCarName.setText(vName);

        setRight(R.mipmap.search001);
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(SearchActivity.class).start();
            }
        });

    }

    @Override
    public String getCenterTitle() {
        return "推荐店铺";
    }

    @OnClick(R.id.btChangeCar)
    public void changeCar() {
        Intent intent = new Intent();
        intent.setClass(this, SelectCarActivvity.class);
        startActivityForResult(intent, 2000);
    }

    /**
     * A null result, such as a cancelled picker, leaves the current vehicle unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 2000) {
            vId = data.getIntExtra("id", -1);
            vName = data.getStringExtra("name");
            tvCarName.setText(vName);
        }

    }
}
