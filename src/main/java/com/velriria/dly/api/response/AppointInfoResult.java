/*
 * Holds the reply for a single record, parsed by fastjson into one info object. InfoBean mixes
 * boxed and primitive numbers. The coordinates are Double and stay null when absent, while km,
 * stars_sum, order_state and a_time are primitives that fall back to zero.
 */
package com.velriria.dly.api.response;

public class AppointInfoResult {

    /**
     * Null when the reply has no info key.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private int repair_id;
        private String r_name;
        private int is_cooperation;
        private int is_vip;
        private int stars_sum;
        private String r_address;
        private String r_phone;
        /**
         * Boxed, as in AppointHisotryResult. Check for null before unboxing into a
         * MapUtils.LatLng.
         */
        private Double r_longitude;
        private Double r_latitude;
        /**
         * A primitive double, so an absent distance reads as 0.0.
         */
        private double km;
        private String v_name;
        /**
         * Kept as the number sent; no state meaning is assigned here.
         */
        private int order_state;
        /**
         * An int here, while AppointHisotryResult.ListBean keeps a_time as a string. A value that
         * is not numeric in this reply makes fastjson parsing fail.
         */
        private int a_time;
        /**
         * Free text and a phone string passed through unchanged, null when absent.
         */
        private String a_content;
        private String a_phone;

        public int getRepair_id() {
            return repair_id;
        }

        public void setRepair_id(int repair_id) {
            this.repair_id = repair_id;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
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

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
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

        public double getKm() {
            return km;
        }

        public void setKm(double km) {
            this.km = km;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public int getA_time() {
            return a_time;
        }

        public void setA_time(int a_time) {
            this.a_time = a_time;
        }

        public String getA_content() {
            return a_content;
        }

        public void setA_content(String a_content) {
            this.a_content = a_content;
        }

        public String getA_phone() {
            return a_phone;
        }

        public void setA_phone(String a_phone) {
            this.a_phone = a_phone;
        }
    }
}
