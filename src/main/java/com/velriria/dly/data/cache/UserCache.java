/*
 * Caches the logged-in user's uid, phone, city and location in static fields, writing most of them
 * through SPHelper so they survive restarts. Getters for city and phone fall back to the stored
 * value when the field is empty, while uid is loaded only by init. Location is kept in memory
 * only.
 */
package com.velriria.dly.data.cache;

import android.text.TextUtils;

import com.alvinex.core.utils.SPHelper;

public class UserCache {
    private static String uid;
    private static Double lat = 0.0;
    private static Double lng = 0.0;
    private static final String UID = "UID";

    private static String cityId;
    private static String cityName;
    private static String phone;

    public static void setCityId(String id) {
        cityId = id;
        SPHelper.getInstance().putString("CITYID",id);
    }

    /**
     * If nothing is stored, returns "0" and caches it in memory only, so later reads skip storage
     * until setCityId writes a real id.
     */
    public static String getCityId() {
        if (TextUtils.isEmpty(cityId)) {
            String tempId = SPHelper.getInstance().getString("CITYID");
            cityId = TextUtils.isEmpty(tempId) ? "0" : tempId;
        }
        return cityId;
    }

    public static void setPhone(String number) {
        phone = number;
        SPHelper.getInstance().putString("PHONE", phone);
    }

    public static String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            phone = SPHelper.getInstance().getString("PHONE");
        }
        return phone;
    }

    public static void setPwd(String pwd) {
        SPHelper.getInstance().putString("PWD", pwd);
    }

    /**
     * Not cached in a field; each call reads storage.
     */
    public static String getPwd() {
        return SPHelper.getInstance().getString("PWD");
    }

    public static void setCityName(String city) {
        cityName = city;
        SPHelper.getInstance().putString("CITYNAME",city);
    }

    public static String getCityName() {
        if (TextUtils.isEmpty(cityName)) {
            String tempName = SPHelper.getInstance().getString("CITYNAME");
            if (TextUtils.isEmpty(tempName)) {
                // Default city used when none is stored; like the id fallback, it is not written
                // back.
                cityName = "济南";
            } else {
                cityName = tempName;
            }
        }
        return cityName;
    }

    public static void setLocation(Double lng, Double lat) {
        UserCache.lng = lng;
        UserCache.lat = lat;
    }

    /**
     * New array each call, ordered lng then lat, both 0.0 until setLocation.
     */
    public static Double[] getLocation() {
        return new Double[]{lng, lat};
    }
    public static Double getLng() {
        return lng;
    }

    public static Double getLat() {
        return lat;
    }

    public static String getUid() {
        return uid;
    }

    /**
     * Must run before isLogin or getUid reflect the stored user; until then uid is null.
     */
    public static void init() {
        uid = SPHelper.getInstance().getString(UID);
        System.out.println("用户UID：" + uid);
    }

    public static void login(String uid) {
        SPHelper.getInstance().putString(UID, uid);
        UserCache.uid = uid;
    }

    public static boolean isLogin() {
        return uid != null;
    }

    /**
     * Resets uid and phone and writes null for UID and PWD; city and location stay.
     */
    public static void clear() {
        uid = null;
        phone = null;
        SPHelper.getInstance().putString(UID, null);
        SPHelper.getInstance().putString("PWD", null);
    }
}
