/*
 * Shows one place on a Baidu map and offers navigation to it. The static starter puts longitude,
 * latitude, shop name and address in the intent. initView reads them back, fills the two text
 * views when non-empty, drops a marker and centres the map on it at zoom 18. toGuide, wired to the
 * guide button by LocationActivity_ViewBinding, opens the first installed map app among three
 * checked in order and otherwise falls back to a browser map. The MapView is told about resume,
 * pause and destroy so that it follows the activity lifecycle.
 */
package com.velriria.dly.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.MapUtils;
import com.velriria.dly.R;

public class LocationActivity extends ToolbarActivity {

    MapView mMapView;
    TextView tvShopName;
    TextView tvAddress;
    LinearLayout btGuide;
    double lng;
    double lat;
    String shopName;
    String address;


    public static void startActivity(Context context, Double lng, Double lat, String shopName, String address) {
        Intent intent = new Intent();
        intent.setClass(context, LocationActivity.class);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("shopName", shopName);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    public String getCenterTitle() {
        return "定位信息";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location_acctivity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mMapView);
        BaiduMap map = mMapView.getMap();

        // The defaults apply when no coordinate was passed.
        lng = getIntent().getDoubleExtra("lng", 116.400244);
        lat = getIntent().getDoubleExtra("lat", 39.963175);
        shopName = getIntent().getStringExtra("shopName");
        address = getIntent().getStringExtra("address");
        // Empty or null extras leave the layout's own text in place.
        if (!TextUtils.isEmpty(shopName))
            tvShopName.setText(shopName);
        if (!TextUtils.isEmpty(address))
            tvAddress.setText(address);
        // Baidu's LatLng takes latitude first, so lat precedes lng here.
        LatLng latLng = new LatLng(lat, lng);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
        // Anchor (0.5, 1) puts the bottom centre of the icon on the point, so a pin's tip marks
        // the spot.
        MarkerOptions marker = new MarkerOptions().position(latLng)
                .anchor(0.5f, 1f)
                .icon(bitmapDescriptor);
        map.addOverlay(marker);

        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng)
                .zoom(18)
                .build());
        map.setMapStatus(status);

        map.addOverlay(marker);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    public void toGuide() {
        // Apps are tried in a fixed order, each only if installed; the first match opens, and no
        // further check runs. The browser call passes the same point and address twice.
        if (MapUtils.haveGaodeMap(this)) {
            MapUtils.openGaodeMap(this, new MapUtils.LatLng(lng, lat), address);
        } else {
            if (MapUtils.haveBaiduMap(this)) {
                MapUtils.openBaiduMap(this, new MapUtils.LatLng(lng, lat), address);
            } else {
                if (MapUtils.haveTencentMap(this)) {
                    MapUtils.openTentcentMap(this, new MapUtils.LatLng(lng, lat), address);
                } else {
                    MapUtils.openBrowserMap(this, new MapUtils.LatLng(lng, lat), address, new MapUtils.LatLng(lng, lat), address);
                }
            }
        }
    }
}
