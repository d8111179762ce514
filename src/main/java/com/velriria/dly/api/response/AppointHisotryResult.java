/*
 * Holds a reply that fastjson fills through setters matching each JSON key. It carries three int
 * counts and a list of ListBean rows, one per array element in the server's order. Each row holds
 * names, a portrait, a phone, an address, times kept as strings, two flags and two coordinates.
 * Keys that are absent leave the list and strings null and the ints at 0.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class AppointHisotryResult {

    /**
     * These are primitive ints, so an absent count reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int count1;
    private int count2;
    private int count3;
    /**
     * Null when the reply lacks the list key, so check it before iterating.
     */
    private List<ListBean> list;

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getCount3() {
        return count3;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String r_portrait;
        private String r_name;
        private String v_name;
        /**
         * Both times are kept exactly as the server sends them. Nothing here parses or compares
         * them.
         */
        private String create_time;
        private String a_time;
        /**
         * Flags are stored as the ints sent; no meaning is given to their values here.
         */
        private int is_vip;
        private int is_cooperation;
        private String r_phone;
        /**
         * Boxed so an absent or null coordinate stays null rather than 0.0. Unboxing it into a
         * MapUtils.LatLng then throws NullPointerException, so check both values first.
         */
        private Double r_longitude;
        private Double r_latitude;
        /**
         * Address text is passed through unchanged and is null when absent.
         */
        private String r_address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getA_time() {
            return a_time;
        }

        public void setA_time(String a_time) {
            this.a_time = a_time;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
        }

        public String getR_phone() {
            return r_phone;
        }

        public void setR_phone(String r_phone) {
            this.r_phone = r_phone;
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

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }
    }
}
