/*
 * Holds a list of car entries, each of which can be flattened into an Android Parcel and rebuilt
 * from one. Writing goes through writeToParcel and reading goes through the Parcel constructor via
 * CREATOR, and the two must visit the five fields in the same order.
 */
package com.velriria.dly.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Parcelable so a car can travel in an Intent extra.
     */
    public static class ListBean implements Parcelable {

        /**
         * The int fields read 0 when never set, so a 0 cannot be told apart from an absent value.
         */
        private int v_id;
        private String v_name;
        private int is_packs;
        private int is_perfect;
        private int t_id;

        public int getV_id() {
            return v_id;
        }

        public void setV_id(int v_id) {
            this.v_id = v_id;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }

        public int getIs_packs() {
            return is_packs;
        }

        public void setIs_packs(int is_packs) {
            this.is_packs = is_packs;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public void setIs_perfect(int is_perfect) {
            this.is_perfect = is_perfect;
        }

        public int getT_id() {
            return t_id;
        }

        public void setT_id(int t_id) {
            this.t_id = t_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order v_id, v_name, is_packs, is_perfect, t_id, and the Parcel
            // constructor reads back in that same order; swapping two ints on one side would
            // silently put each value in the other's field.
            dest.writeInt(this.v_id);
            dest.writeString(this.v_name);
            dest.writeInt(this.is_packs);
            dest.writeInt(this.is_perfect);
            dest.writeInt(this.t_id);
        }

        /**
         * The no-argument constructor builds an empty bean to fill through the setters, apart from
         * the Parcel path.
         */
        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.v_id = in.readInt();
            this.v_name = in.readString();
            this.is_packs = in.readInt();
            this.is_perfect = in.readInt();
            this.t_id = in.readInt();
        }

        /**
         * Android looks up this public static final field, which must be named CREATOR, when it
         * unparcels a ListBean.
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
