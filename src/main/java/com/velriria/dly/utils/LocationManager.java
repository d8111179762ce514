/*
 * Gets one location fix at a time from the Baidu location SDK for the whole app, through an
 * eagerly built singleton. The constructor makes the LocationClient with the context from
 * AppManager, registers the listener and sets the options, so that context must exist before the
 * class is first used. startLocation starts the client, or restarts it if it is already started,
 * when location permission is held. Without permission it requests it with code 100. AndPermission
 * reports the answer to the annotated methods, which check again and either start location or open
 * the settings dialog. Each successful fix is cached in UserCache and posted as a LocationEvent.
 */
package com.velriria.dly.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alvinex.core.utils.AppManager;
import com.velriria.dly.data.cache.UserCache;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationManager {
    LocationClient locationClient;
    /**
     * Built while the class loads, so AppManager's context is read at that moment.
     */
    private static final LocationManager ourInstance = new LocationManager();

    public static LocationManager getInstance() {
        return ourInstance;
    }

    private LocationManager() {
        initLocationOption();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        //判断定位权限
        if (AndPermission.hasPermission(AppManager.getAppManager().mContext, Permission.LOCATION)) {
            // With a scan span of 0 a started client does not report again on its own, so restart
            // is used to ask for a new fix.
            if (locationClient.isStarted()) {
                locationClient.restart();
            } else {
                locationClient.start();
            }
        } else {
            // callback(this) makes AndPermission call the methods on this object that are
            // annotated with request code 100, the code set here.
            AndPermission.with(AppManager.getAppManager().mContext).requestCode(100).permission(Permission.LOCATION).callback(this).start();
        }
    }

    /**
     * 获取权限
     */
    @PermissionNo(100)
    private void getPermissionNo(List<String> grantedPermissions) {

        // The permission is checked again instead of trusting the callback; if it is still
        // missing, the user is sent to the system settings dialog.
        if (AndPermission.hasPermission(AppManager.getAppManager().mContext, Permission.LOCATION)) {
            startLocation();
        } else {
            AndPermission.defaultSettingDialog(AppManager.getAppManager().mContext);
        }
    }

    /**
     * 获取权限
     */
    @PermissionYes(100)
    private void getPermissionYess(List<String> grantedPermissions) {
        // Same check as the denied path, so both answers end in a location request or the settings
        // dialog.
        if (AndPermission.hasPermission(AppManager.getAppManager().mContext, Permission.LOCATION)) {
            startLocation();
        } else {
            AndPermission.defaultSettingDialog(AppManager.getAppManager().mContext);
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocationOption() {
        locationClient = new LocationClient(AppManager.getAppManager().mContext);//声明 LocationClient类
        LocationClientOption option = new LocationClientOption();
        // The single listener is registered once, here; every fix from this client goes through
        // it.
        MyLocationListener myListener = new MyLocationListener();
        locationClient.registerLocationListener(myListener);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); // 可选，设置定位模式，默认高精度
        option.setCoorType("gcj02");// 可选，设置返回经纬度坐标类型
        // A scan span of 0 asks for one fix per start instead of repeated fixes.
        option.setScanSpan(0); // 可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true); // 可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false); // 可选，设置是否需要设备方向结果
        option.setLocationNotify(true); // 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true); // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.setIsNeedLocationDescribe(true); // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe
        option.setIsNeedLocationPoiList(true); // 可选，默认false，设置是否需要POI结果，可以在
        option.SetIgnoreCacheException(false); // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(false); // 可选，默认false，设置是否开启Gps定位
        option.setIsNeedAltitude(false); // 可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        option.setOpenAutoNotifyMode(); // 可选，默认false，设置开启定位模式，默认不开启
        option.setOpenAutoNotifyMode(3000, 1, 1); // 可选，开启后会在GPS开启情况下，自动切换模式发起定位请求
        locationClient.setLocOption(option);
    }


    /**
     * 定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double lat = bdLocation.getLatitude();    //获取纬度信息
            double lon = bdLocation.getLongitude();    //获取经度信息
            float radius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f
            String coorType = bdLocation.getCoorType();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            int locType = bdLocation.getLocType();
            // A failed attempt (any loc type but a GPS, network or offline fix) is dropped.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                return;
            }
            // Every fix is cached in UserCache as longitude, latitude. It is also posted to
            // EventBus subscribers, with gcj02 coordinates as set in the options.
            UserCache.setLocation(lon, lat);
            LocationEvent event = new LocationEvent(lon, lat);
            // The address and city are filled only because the options ask for address
            // information.
            event.setAddress(bdLocation.getAddrStr());
            event.setCity(bdLocation.getCity());
            EventBus.getDefault().post(event);
        }
    }
}
