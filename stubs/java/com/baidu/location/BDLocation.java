// Stand-in for the Baidu location SDK (com.baidu.location): only what the app calls.
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {
    /** Loc type of a fix that LocationClient reports. */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final String city;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String coorType, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.city = city;
        this.addrStr = addrStr;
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
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
