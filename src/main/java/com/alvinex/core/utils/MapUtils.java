/*
 * Opens a driving route to a destination in one of three installed map apps, or on the Gaode web
 * map in a browser. Callers check an app with its have method, which asks the package manager,
 * then call the matching open method. That method builds the app's own URI scheme and passes it to
 * open, which pins the intent to that app's package. The browser route sets no package, so any
 * handler of https links may take it.
 */
package com.alvinex.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Navigation to a point in the installed map apps (Gaode, Baidu, Tencent) or in the browser.
 * Coordinates are GCJ-02, as the location client delivers them.
 */
public class MapUtils {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * The constructor takes longitude before latitude, e.g. new LatLng(116.4, 39.9), while the app
     * URIs below write latitude first.
     */
    public static class LatLng {
        public double longitude;
        public double latitude;

        public LatLng(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    public static boolean haveGaodeMap(Context context) {
        return isInstalled(context, GAODE_PACKAGE);
    }

    public static boolean haveBaiduMap(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean haveTencentMap(Context context) {
        return isInstalled(context, TENCENT_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 requests no extra package details. Only whether NameNotFoundException is
            // thrown matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Driving route to the destination in Gaode.
     */
    public static void openGaodeMap(Context context, LatLng destination, String name) {
        // Latitude goes into dlat and longitude into dlon. The name and package are encoded so
        // spaces or an ampersand cannot split the query.
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + destination.latitude + "&dlon=" + destination.longitude
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        open(context, uri, GAODE_PACKAGE);
    }

    /**
     * Driving route to the destination in Baidu.
     */
    public static void openBaiduMap(Context context, LatLng destination, String name) {
        // The whole destination value, with its latlng and name parts, is encoded as a single
        // parameter. coord_type names the datum of the numbers.
        String uri = "baidumap://map/direction?destination="
                + Uri.encode("latlng:" + destination.latitude + "," + destination.longitude + "|name:" + name)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName());
        open(context, uri, BAIDU_PACKAGE);
    }

    /**
     * Driving route to the destination in Tencent.
     */
    public static void openTentcentMap(Context context, LatLng destination, String name) {
        // tocoord is latitude then longitude, e.g. 39.9,116.4 for new LatLng(116.4, 39.9).
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + destination.latitude + "," + destination.longitude
                + "&referer=" + Uri.encode(context.getPackageName());
        open(context, uri, TENCENT_PACKAGE);
    }

    /**
     * Driving route from one point to another on the Gaode web map, in the browser.
     */
    public static void openBrowserMap(Context context, LatLng from, String fromName, LatLng to, String toName) {
        // Unlike the app URIs, the web map takes longitude first in each point, as
        // longitude,latitude,name.
        String uri = "https://uri.amap.com/navigation?from=" + from.longitude + "," + from.latitude + "," + Uri.encode(fromName)
                + "&to=" + to.longitude + "," + to.latitude + "," + Uri.encode(toName)
                + "&mode=car&coordinate=gaode&callnative=0&src=" + Uri.encode(context.getPackageName());
        open(context, uri, null);
    }

    private static void open(Context context, String uri, String packageName) {
        // startActivity throws ActivityNotFoundException when nothing handles the URI, so check
        // for a pinned app with its have method first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }
}
