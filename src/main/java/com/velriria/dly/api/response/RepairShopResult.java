/*
 * Wraps a list of repair-shop entries. Each ListBean can be written to and rebuilt from an Android
 * Parcel, so entries can be passed between components. writeToParcel and the Parcel constructor
 * walk the same twelve fields in the same order, and CREATOR hands that constructor to the
 * platform. Any field added or reordered must change both methods in step, or later reads pick up
 * the wrong values.
 */
package com.velriria.dly.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairShopResult {
    /**
     * Only the entries are Parcelable; the wrapper class is not, so it is the list items that go
     * into a Parcel.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        private int r_id;
        private String r_portrait;
        private String r_name;
        private String r_phone;
        private String r_praise;
        private String r_address;
        /**
         * Boxed Doubles, so a missing coordinate stays null. writeDouble would unbox them and
         * throw on null, so they go through writeValue and readValue, which carry null.
         */
        private Double r_longitude;
        private Double r_latitude;
        private double km;
        private int is_vip;
        private int stars_sum;
        private int is_cooperation;

        public int getR_id() {
            return r_id;
        }

        public void setR_id(int r_id) {
            this.r_id = r_id;
        }

        public String getR_portrait() {
            return r_portrait;
        }

        public void setR_portrait(String r_portrait) {
            this.r_portrait = r_portrait;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getR_phone() {
            return r_phone;
        }

        public void setR_phone(String r_phone) {
            this.r_phone = r_phone;
        }

        public String getR_praise() {
            return r_praise;
        }

        public void setR_praise(String r_praise) {
            this.r_praise = r_praise;
        }

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public Double getR_longitude() {
            return r_longitude;
        }

        public void setR_longitude(Double r_longitude) {
            this.r_longitude = r_longitude;
        }

        public Double getR_latitude() {
            return r_latitude;
        }

        public void setR_latitude(Double r_latitude) {
            this.r_latitude = r_latitude;
        }

        public double getKm() {
            return km;
        }

        public void setKm(double km) {
            this.km = km;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getStars_sum() {
            return stars_sum;
        }

        public void setStars_sum(int stars_sum) {
            this.stars_sum = stars_sum;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
        }

        /**
         * Returning 0 declares that the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is one int, five Strings, two boxed values, one double, then three ints.
            // The Parcel constructor must read them back in exactly this sequence because a Parcel
            // stores no field names.
            dest.writeInt(this.r_id);
            dest.writeString(this.r_portrait);
            dest.writeString(this.r_name);
            dest.writeString(this.r_phone);
            dest.writeString(this.r_praise);
            dest.writeString(this.r_address);
            dest.writeValue(this.r_longitude);
            dest.writeValue(this.r_latitude);
            dest.writeDouble(this.km);
            dest.writeInt(this.is_vip);
            dest.writeInt(this.stars_sum);
            dest.writeInt(this.is_cooperation);
        }

        /**
         * Public no-argument constructor for building entries normally; the protected constructor
         * below is the one CREATOR uses.
         */
        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.r_id = in.readInt();
            // Reads must mirror the writes exactly. For example, swapping the first two readString
            // calls would put the name into r_portrait and the portrait into r_name, with no error
            // raised.
            this.r_portrait = in.readString();
            this.r_name = in.readString();
            this.r_phone = in.readString();
            this.r_praise = in.readString();
            this.r_address = in.readString();
            // readValue returns Object, so the cast to Double is needed; a null written above
            // comes back as null.
            this.r_longitude = (Double) in.readValue(Double.class.getClassLoader());
            this.r_latitude = (Double) in.readValue(Double.class.getClassLoader());
            this.km = in.readDouble();
            this.is_vip = in.readInt();
            this.stars_sum = in.readInt();
            this.is_cooperation = in.readInt();
        }

        /**
         * The platform looks up this public static CREATOR to rebuild ListBean objects.
         * createFromParcel delegates to the Parcel constructor, and newArray allocates an empty
         * array of the requested size.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
