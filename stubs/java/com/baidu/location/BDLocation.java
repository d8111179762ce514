// Stand-in for the Baidu location SDK (com.baidu.location): only what the app calls.
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {
    /** Loc types of a fix; any other loc type is a failed attempt. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final String city;
    private final String addrStr;
    private final int locType;

    BDLocation(double latitude, double longitude, String coorType, String city, String addrStr, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.city = city;
        this.addrStr = addrStr;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The setting gives an exact point.
     */
    public float getRadius() {
        // Always 0 here, unlike the Baidu SDK, which gives the accuracy radius.
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
