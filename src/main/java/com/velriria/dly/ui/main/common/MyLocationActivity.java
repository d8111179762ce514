/*
 * Lets the user pick a point by moving a Baidu map under its fixed centre, and returns that point
 * with an address. initView registers for LocationEvent on EventBus and starts location, and each
 * fix centres the map. Once the map has loaded, each finished pan or zoom converts the view's
 * centre pixel to coordinates and reverse-geocodes it, updating latLng, address and the address
 * text. The confirm button returns these as a LocationEvent in the result, and onDestroy
 * unregisters from EventBus and releases the map view and the geocoder.
 */
package com.velriria.dly.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.utils.LocationEvent;
import com.velriria.dly.utils.LocationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyLocationActivity extends ToolbarActivity {


    MapView mMapView;
    RTextView tvAddress;
    GeoCoder geoCoder;
    BaiduMap baiduMap;

    /**
     * 最新的坐标
     */
    LatLng latLng;
    /**
     * 地址
     */
    String address;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyLocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getCenterTitle() {
        return "我的位置";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setRight("确定");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a map move has produced coordinates. The event is built
                // with longitude then latitude and carries the last known address, which may be
                // null.
                if (latLng != null) {
                    LocationEvent location = new LocationEvent(latLng.longitude, latLng.latitude);
                    location.setAddress(address);

                    Intent intent = new Intent();
                    intent.putExtra("LOCATION", location);
                    // The caller reads back result code 1002 with the event under "LOCATION".
                    setResult(1002, intent);
                    finish();
                }
            }
        });
        geoCoder = GeoCoder.newInstance();
        mMapView = findViewById(R.id.mMapView);
        baiduMap = mMapView.getMap();
        // The status listener is attached only after loading, so map changes before that do not
        // trigger geocoding.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                initChangeListener();


            }
        });
        // This registration pairs with the unregister in onDestroy; onLocation receives the fixes
        // that the next line starts.
        EventBus.getDefault().register(this);
        LocationManager.getInstance().startLocation();
    }

    void initChangeListener() {
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // Centre of the map view in its own coordinates, which the projection takes: half
                // its size. For example, a size of 1080x1500 gives (540,750).
                Point centerPoint = new Point 
                        (mMapView.getWidth() / 2,
                                mMapView.getHeight() / 2);
                Projection projection = baiduMap.getProjection();
                // A null result leaves latLng null, which also disables the confirm button until a
                // later move succeeds.
                latLng = projection.fromScreenLocation(centerPoint);
                if (latLng != null)
                    latlngToAddress(latLng);
            }
        });
    }

    @Subscribe
    public void onLocation(LocationEvent location) {
        // A fix sets only the map centre and the address. The local latLng shadows the field,
        // which changes only when the map stops moving.
        if (location != null) {
            if (location.getAddress() != null)
                tvAddress.setText(location.getAddress());
            // The address is replaced even when the fix has none, so it can become null while the
            // text keeps its old value.
            address = location.getAddress();
            double lng = location.getLng();
            double lat = location.getLat();
            LatLng latLng = new LatLng(lat, lng);
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(latLng)
                    .zoom(18)
                    .build());
            baiduMap.setMapStatus(status);
        }
    }

    /**
     * Each call sends a request and then installs a fresh listener, replacing the one from the
     * previous call.
     */
    private void latlngToAddress(LatLng currentLatLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result shows a toast and keeps the previous address.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showShortToast("找不到该地址");
                    return;
                }
                address = result.getSematicDescription();
                tvAddress.setText("地址:" + address);
            }
        });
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
        // Unregistering before teardown stops EventBus from delivering a fix to a destroyed map.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mMapView.onDestroy();
        geoCoder.destroy();
    }
}
