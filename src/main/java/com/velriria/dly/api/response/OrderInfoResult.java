/*
 * Wraps one info object that describes an order. It holds int ids, a number string, a name, photo
 * and address, three price strings, a describe text, five time strings, a comment flag and a car
 * name. Every value is stored as set, with no parsing, defaults or cross-checks, so the caller
 * formats and validates each one.
 */
package com.velriria.dly.api.response;

public class OrderInfoResult {

    /**
     * The info field is null until it is set, and any getter called through it then throws
     * NullPointerException.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * The order_rid and repair_id fields are separate int ids, and both read 0 if they are
         * never set.
         */
        private int order_rid;
        /**
         * The order_number field is a String, so leading zeros and letters survive; converting it
         * to a number would lose them.
         */
        private String order_number;
        private int repair_id;
        private String name;
        private String photo;
        private String address;
        /**
         * The price, parts_price and hours_price fields are Strings, and nothing here relates the
         * three or checks that any of them is numeric, so parse each one and handle null.
         */
        private String price;
        private String parts_price;
        private String hours_price;
        private String describe;
        private String create_time;
        /**
         * The cancel_time, offer_time, repair_time and pay_time fields sit beside create_time as
         * raw strings, and each stays null when unset, so show or parse them only after a null
         * check.
         */
        private String cancel_time;
        private String offer_time;
        private String repair_time;
        private String pay_time;
        /**
         * The is_comment field is an int, not a boolean, and reads 0 when unset.
         */
        private int is_comment;
        private String v_name;

        public int getOrder_rid() {
            return order_rid;
        }

        public void setOrder_rid(int order_rid) {
            this.order_rid = order_rid;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getRepair_id() {
            return repair_id;
        }

        public void setRepair_id(int repair_id) {
            this.repair_id = repair_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getParts_price() {
            return parts_price;
        }

        public void setParts_price(String parts_price) {
            this.parts_price = parts_price;
        }

        public String getHours_price() {
            return hours_price;
        }

        public void setHours_price(String hours_price) {
            this.hours_price = hours_price;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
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

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }
    }
}
