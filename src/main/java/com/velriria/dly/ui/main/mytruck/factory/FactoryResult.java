/*
 * Models the factory list response as a map from a group key to lists of Factory. Factory is the
 * row type of the indexed list. As an IndexableEntity it exposes t_name as the field to index and
 * receives its pinyin. As a Parcelable it lets a picked factory travel between activities in an
 * Intent extra.
 */
package com.velriria.dly.ui.main.mytruck.factory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

public class FactoryResult {
    /**
     * Map from group key to that group's factories; it is null until set.
     */
    private Map<String, List<Factory>> list;

    public Map<String, List<Factory>> getList() {
        return list;
    }

    public void setList(Map<String, List<Factory>> list) {
        this.list = list;
    }

    public static class Factory implements IndexableEntity, Parcelable {

        /**
         * Boxed, so a missing id stays null; FactoryAdapter treats two null ids as equal.
         */
        Integer t_id;
        String t_name;
        String t_number;
        String zipcode;
        Integer sort;
        /**
         * First character of the pinyin, set by FactoryActivity; it stays null when the pinyin is
         * empty.
         */
        String Letter;
        String pinyin;

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public String getT_number() {
            return t_number;
        }

        public void setT_number(String t_number) {
            this.t_number = t_number;
        }

        public Integer getT_id() {
            return t_id;
        }

        public void setT_id(Integer t_id) {
            this.t_id = t_id;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getLetter() {
            return Letter;
        }

        public void setLetter(String letter) {
            Letter = letter;
        }

        @Override
        public String getFieldIndexBy() {
            return t_name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            this.t_name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            this.pinyin = pinyin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in this order, and the Parcel constructor must read them back in
            // the same order. writeValue keeps a null Integer null, which writeInt could not do.
            dest.writeValue(this.t_id);
            dest.writeString(this.t_name);
            dest.writeString(this.t_number);
            dest.writeString(this.zipcode);
            dest.writeValue(this.sort);
            dest.writeString(this.Letter);
            dest.writeString(this.pinyin);
        }

        public Factory() {
        }

        protected Factory(Parcel in) {
            // Reads mirror writeToParcel field for field; changing the order on one side alone
            // shifts every later field.
            this.t_id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.t_name = in.readString();
            this.t_number = in.readString();
            this.zipcode = in.readString();
            this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
            this.Letter = in.readString();
            this.pinyin = in.readString();
        }

        /**
         * Parcelable requires this CREATOR; getParcelableExtra uses it to rebuild a Factory from
         * the Intent.
         */
        public static final Creator<Factory> CREATOR = new Creator<Factory>() {
            @Override
            public Factory createFromParcel(Parcel source) {
                return new Factory(source);
            }

            @Override
            public Factory[] newArray(int size) {
                return new Factory[size];
            }
        };
    }
}
