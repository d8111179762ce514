/*
 * Carries the data for one home screen: a count kept as a String, a list of shop entries and a
 * list of banner entries. The outer class only stores and returns references. Each nested bean
 * stores its own fields with plain getters and setters.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class HomeResult {
    /**
     * Stored as a String although it names a count; turning it into a number is left to the
     * caller.
     */
    private String main_count;
    /**
     * Both lists are null until set. The getters return the stored list object itself, so changes
     * a caller makes to the returned list show up in this result.
     */
    private List<ListBean> list;
    private List<BannerListBean> banner_list;

    public String getMain_count() {
        return main_count;
    }

    public void setMain_count(String main_count) {
        this.main_count = main_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    /**
     * Holds a single picture string per banner under the name pcture, which its getter and setter
     * also use.
     */
    public static class BannerListBean {
        private String pcture;

        public String getPcture() {
            return pcture;
        }

        public void setPcture(String pcture) {
            this.pcture = pcture;
        }
    }

    public static class ListBean {
        private int r_id;
        private String r_portrait;
        private String r_name;
        private String r_phone;
        private String r_address;
        /**
         * Coordinates here are Strings, so they need parsing before any distance math, while km is
         * already a double.
         */
        private String r_longitude;
        private String r_latitude;
        private int is_vip;
        private int stars_sum;
        /**
         * Primitive double, so an unset distance reads 0.0 and cannot be told apart from a shop at
         * zero distance.
         */
        private double km;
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

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public String getR_longitude() {
            return r_longitude;
        }

        public void setR_longitude(String r_longitude) {
            this.r_longitude = r_longitude;
        }

        public String getR_latitude() {
            return r_latitude;
        }

        public void setR_latitude(String r_latitude) {
            this.r_latitude = r_latitude;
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

        public double getKm() {
            return km;
        }

        public void setKm(double km) {
            this.km = km;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
        }
    }
}
