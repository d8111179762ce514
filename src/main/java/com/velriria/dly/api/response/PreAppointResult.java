/*
 * Wraps a list of shop entries. Each entry has identity, contact, praise, address, coordinate,
 * rating and distance fields behind plain getters and setters. Nothing here filters or sorts the
 * list; it is kept and returned as set.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class PreAppointResult {
    /**
     * Null until setList is called; getList returns the stored reference, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be built and added to the list without a
     * PreAppointResult instance.
     */
    public static class ListBean {
        private int r_id;
        private String r_portrait;
        private String r_name;
        private String r_phone;
        private String r_praise;
        private String r_address;
        /**
         * Longitude and latitude are Strings here and are not checked or converted, so an empty or
         * malformed value only fails when a caller parses it.
         */
        private String r_longitude;
        private String r_latitude;
        private int is_vip;
        /**
         * stars_sum and is_vip default to 0 when a bean is built without setting them.
         */
        private int stars_sum;
        /**
         * km is a String in this bean, unlike the double km of the similar beans in HomeResult and
         * RepairShopResult, so sorting by distance needs parsing first.
         */
        private String km;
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

        public String getKm() {
            return km;
        }

        public void setKm(String km) {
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
