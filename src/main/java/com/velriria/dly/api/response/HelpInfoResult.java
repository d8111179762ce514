/*
 * Holds the detail record of a single repair order as plain values. An outer wrapper carries one
 * InfoBean. InfoBean keeps shop, order, timing, payment and location fields, each with one getter
 * and one setter. Nothing here computes or checks anything, so a caller sets fields and later
 * reads them back unchanged. Fields that are never set keep Java defaults: int fields read 0,
 * String fields read null, and the boxed lng and lat read null.
 */
package com.velriria.dly.api.response;

public class HelpInfoResult {
    /**
     * Null until setInfo is called, so getInfo can return null and callers must check it before
     * reading the nested fields.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so an InfoBean can be created without an outer HelpInfoResult instance;
     * the two are linked only through setInfo.
     */
    public static class InfoBean {
        private String order_number;
        private String r_portrait;
        private String r_name;
        private String r_address;
        private int city_id;
        private int stars_sum;
        /**
         * Flag-like int fields such as is_vip, is_offer and is_comment keep whatever int they are
         * given; no range is enforced.
         */
        private int is_vip;
        private int repair_id;
        /**
         * Boxed Double rather than double, so a missing coordinate stays null; passing getLng() or
         * getLat() where a primitive double is expected unboxes the value and throws
         * NullPointerException when it is null.
         */
        private Double lng;
        private Double lat;
        private String repair_phone;
        private String r_position;
        private String r_phone;
        private String r_content;
        private String v_name;
        /**
         * order_state and repair_state are separate ints; nothing here ties one to the other, so
         * each must be set on its own.
         */
        private int order_state;
        private int repair_state;
        /**
         * The time fields are Strings stored as given; no parsing or ordering is done here, so
         * comparing or formatting them is left to the caller.
         */
        private String create_time;
        private String receipt_time;
        private String offer_time;
        private String repair_time;
        private String pay_time;
        /**
         * Unlike the amount fields below, payment is an int, so it defaults to 0 when never set
         * and cannot be told apart from an explicit 0.
         */
        private int payment;
        private String driver_name;
        /**
         * money, parts_money and working_money are Strings kept independently; nothing here checks
         * that money equals parts_money plus working_money, and parsing them for arithmetic throws
         * on non-numeric text.
         */
        private String money;
        private String parts_money;
        private String working_money;
        private String refuse_time;
        private int is_offer;
        /**
         * km is an int here, so a fractional distance cannot be held; the matching distance fields
         * in HomeResult and PreAppointResult use double and String.
         */
        private int km;
        private String address;
        private int is_cooperation;//合作商

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        /**
         * The getter and setter for is_comment come before the field itself; Java allows members
         * in any order, so the field further down still backs them.
         */
        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        /**
         * Declared after its accessors, with the same default of 0 as the other int fields.
         */
        private int is_comment;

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

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getStars_sum() {
            return stars_sum;
        }

        public void setStars_sum(int stars_sum) {
            this.stars_sum = stars_sum;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getRepair_id() {
            return repair_id;
        }

        public void setRepair_id(int repair_id) {
            this.repair_id = repair_id;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public String getRepair_phone() {
            return repair_phone;
        }

        public void setRepair_phone(String repair_phone) {
            this.repair_phone = repair_phone;
        }

        public String getR_position() {
            return r_position;
        }

        public void setR_position(String r_position) {
            this.r_position = r_position;
        }

        public String getR_phone() {
            return r_phone;
        }

        public void setR_phone(String r_phone) {
            this.r_phone = r_phone;
        }

        public String getR_content() {
            return r_content;
        }

        public void setR_content(String r_content) {
            this.r_content = r_content;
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

        public int getRepair_state() {
            return repair_state;
        }

        public void setRepair_state(int repair_state) {
            this.repair_state = repair_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReceipt_time() {
            return receipt_time;
        }

        public void setReceipt_time(String receipt_time) {
            this.receipt_time = receipt_time;
        }

        public String getOffer_time() {
            return offer_time;
        }

        public void setOffer_time(String offer_time) {
            this.offer_time = offer_time;
        }

        public String getRepair_time() {
            return repair_time;
        }

        public void setRepair_time(String repair_time) {
            this.repair_time = repair_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getParts_money() {
            return parts_money;
        }

        public void setParts_money(String parts_money) {
            this.parts_money = parts_money;
        }

        public String getWorking_money() {
            return working_money;
        }

        public void setWorking_money(String working_money) {
            this.working_money = working_money;
        }

        public String getRefuse_time() {
            return refuse_time;
        }

        public void setRefuse_time(String refuse_time) {
            this.refuse_time = refuse_time;
        }

        public int getIs_offer() {
            return is_offer;
        }

        public void setIs_offer(int is_offer) {
            this.is_offer = is_offer;
        }

        public int getKm() {
            return km;
        }

        public void setKm(int km) {
            this.km = km;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
