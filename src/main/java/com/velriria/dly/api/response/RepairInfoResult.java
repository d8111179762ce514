/*
 * Holds the full profile of one repair shop inside a single RepairInfoBean: identity, contact,
 * location, description, rating, payout account, creation time and distance. The wrapper stores
 * one bean reference, and the bean only stores and returns its fields. Unset fields keep Java
 * defaults: 0 for int, 0.0 for double and null for String.
 */
package com.velriria.dly.api.response;

public class RepairInfoResult {
    /**
     * Null until setRepair_info is called, so callers must check getRepair_info() before reading
     * shop fields.
     */
    private RepairInfoBean repair_info;

    public RepairInfoBean getRepair_info() {
        return repair_info;
    }

    public void setRepair_info(RepairInfoBean repair_info) {
        this.repair_info = repair_info;
    }

    /**
     * Static nested class, so a RepairInfoBean can exist on its own and be attached through
     * setRepair_info.
     */
    public static class RepairInfoBean {
        private int r_id;
        private String r_number;
        /**
         * Kept and returned as given like every other String field here; nothing in this class
         * reads it.
         */
        private String r_pwd;
        private String r_portrait;
        private String r_name;
        private String r_phone;
        /**
         * These are primitive doubles, unlike the boxed coordinates in HelpInfoResult and
         * RepairShopResult. A missing coordinate therefore reads 0.0 rather than null and looks
         * like a real point at latitude 0, longitude 0.
         */
        private double r_longitude;
        private double r_latitude;
        private String r_photo;
        /**
         * r_range is a String stored as given; nothing here parses it into a number or checks it
         * against km.
         */
        private String r_range;
        private String r_address;
        private String r_praise;
        private String r_background;
        private String r_introduce;
        private int city_id;
        /**
         * is_vip, stars_sum and is_cooperation are ints with no range check, so any value passed
         * to their setters is kept.
         */
        private int is_vip;
        private int stars_sum;
        /**
         * The payout account name and number are plain Strings, stored and returned without
         * checks.
         */
        private String alipay_name;
        private String alipay_number;
        /**
         * Stored as an int, so a creation time is kept as a whole number no larger than 2147483647
         * and is not converted to a date here.
         */
        private int r_create_time;
        private String r_type;
        /**
         * Distance as a double, defaulting to 0.0 when never set; it is stored independently of
         * the coordinates above and not computed from them.
         */
        private double km;
        private int is_cooperation;

        public int getR_id() {
            return r_id;
        }

        public void setR_id(int r_id) {
            this.r_id = r_id;
        }

        public String getR_number() {
            return r_number;
        }

        public void setR_number(String r_number) {
            this.r_number = r_number;
        }

        public String getR_pwd() {
            return r_pwd;
        }

        public void setR_pwd(String r_pwd) {
            this.r_pwd = r_pwd;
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

        public double getR_longitude() {
            return r_longitude;
        }

        public void setR_longitude(double r_longitude) {
            this.r_longitude = r_longitude;
        }

        public double getR_latitude() {
            return r_latitude;
        }

        public void setR_latitude(double r_latitude) {
            this.r_latitude = r_latitude;
        }

        public String getR_photo() {
            return r_photo;
        }

        public void setR_photo(String r_photo) {
            this.r_photo = r_photo;
        }

        public String getR_range() {
            return r_range;
        }

        public void setR_range(String r_range) {
            this.r_range = r_range;
        }

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public String getR_praise() {
            return r_praise;
        }

        public void setR_praise(String r_praise) {
            this.r_praise = r_praise;
        }

        public String getR_background() {
            return r_background;
        }

        public void setR_background(String r_background) {
            this.r_background = r_background;
        }

        public String getR_introduce() {
            return r_introduce;
        }

        public void setR_introduce(String r_introduce) {
            this.r_introduce = r_introduce;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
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

        public String getAlipay_name() {
            return alipay_name;
        }

        public void setAlipay_name(String alipay_name) {
            this.alipay_name = alipay_name;
        }

        public String getAlipay_number() {
            return alipay_number;
        }

        public void setAlipay_number(String alipay_number) {
            this.alipay_number = alipay_number;
        }

        public int getR_create_time() {
            return r_create_time;
        }

        public void setR_create_time(int r_create_time) {
            this.r_create_time = r_create_time;
        }

        public String getR_type() {
            return r_type;
        }

        public void setR_type(String r_type) {
            this.r_type = r_type;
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
