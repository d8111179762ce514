/*
 * Carries one located point (longitude and latitude) with an optional address and city, and
 * flattens it into a Parcel so it can travel as an Intent extra. CREATOR rebuilds it through the
 * protected Parcel constructor, so that constructor and writeToParcel have to agree on the field
 * order.
 */
package com.velriria.dly.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位结果：经纬度、地址和城市。通过EventBus发出，也作为Intent的extra传递。
 */
public class LocationEvent implements Parcelable {
    private double lng;
    private double lat;
    private String address;
    private String city;

    /**
     * Address and city stay null until their setters run. Parcel writes a null string and reads it
     * back as null, so a bare point survives the round trip.
     */
    public LocationEvent(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Reads in exactly the order writeToParcel writes: lng, lat, address, city. Changing one order
     * without the other shifts values into the wrong fields, or reads a double's bytes as a
     * string.
     */
    protected LocationEvent(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        address = in.readString();
        city = in.readString();
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(address);
        dest.writeString(city);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field, which is how a LocationEvent is rebuilt when
     * it is read back out of an Intent.
     */
    public static final Creator<LocationEvent> CREATOR = new Creator<LocationEvent>() {
        @Override
        public LocationEvent createFromParcel(Parcel in) {
            return new LocationEvent(in);
        }

        @Override
        public LocationEvent[] newArray(int size) {
            return new LocationEvent[size];
        }
    };
}
