/*
 * Models a city list as lists of City grouped under string keys, where each City carries ids,
 * name, postal code, sort value, initial letter and pinyin. City implements the index library's
 * entity contract with the name as the index field. The library therefore reads and writes
 * city_name through getFieldIndexBy and setFieldIndexBy, and stores the pinyin it derives through
 * setFieldPinyinIndexBy.
 */
package com.velriria.dly.ui.main.city;

import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityResult {
    private Map<String, List<City>> city_list;

    public static class City implements IndexableEntity {
        Integer city_id;
        Integer province_id;
        String city_name;
        String zipcode;
        Integer sort;
        String Letter;
        String pinyin;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public void setCity_id(Integer city_id) {
            this.city_id = city_id;
        }

        public Integer getProvince_id() {
            return province_id;
        }

        public void setProvince_id(Integer province_id) {
            this.province_id = province_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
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

        /**
         * The library groups and sorts by this value; returning city_name means the displayed name
         * is what gets indexed.
         */
        @Override
        public String getFieldIndexBy() {
            return city_name;
        }

        /**
         * Overwrites the name itself, since the name and the index field are one and the same
         * field.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
            this.city_name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            this.pinyin = pinyin;
        }
    }

    public Map<String, List<City>> getCity_list() {
        return city_list;
    }

    public void setCity_list(Map<String, List<City>> city_list) {
        this.city_list = city_list;
    }
}
