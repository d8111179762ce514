/*
 * Holds an order list for display together with four summary counts. The counts are separate ints
 * set by the caller. Nothing here derives them from the list, so they can disagree with
 * list.size() or with the order states inside it. Each ListBean keeps one order's state, price,
 * cancel and pay flags, shop and vehicle fields and times behind plain getters and setters.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class RepairOrderResult {
    /**
     * All four counts default to 0 when never set, so a missing count and a real zero look the
     * same.
     */
    private int repair_count;
    private int complete_count;
    private int cancel_count;
    private int wait_count;
    /**
     * Null until setList is called; getList hands back the stored list itself, so edits through it
     * change this result.
     */
    private List<ListBean> list;

    public int getRepair_count() {
        return repair_count;
    }

    public void setRepair_count(int repair_count) {
        this.repair_count = repair_count;
    }

    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public int getCancel_count() {
        return cancel_count;
    }

    public void setCancel_count(int cancel_count) {
        this.cancel_count = cancel_count;
    }

    public int getWait_count() {
        return wait_count;
    }

    public void setWait_count(int wait_count) {
        this.wait_count = wait_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int order_state; //订单状态
        /**
         * The price is a String, so arithmetic needs parsing, and a non-numeric value only throws
         * once it is parsed.
         */
        private String price; //返价
        private String cancel_time; //取消时间
        /**
         * cancel_state, pay_state and is_offer are ints with no range check, and each defaults to
         * 0 when never set.
         */
        private int cancel_state;  //取消状态
        private int pay_state;  //支付状态
        private int is_offer;  //是否返价
        /**
         * order_rid and r_id are separate ints; nothing here compares them.
         */
        private int order_rid;//指定的order_id
        /**
         * Boxed Double, so lat and lng can be null; unboxing a null into a double throws
         * NullPointerException.
         */
        private Double lat; //纬度
        private Double lng; //经度
        private String v_name; //品牌
        private int r_id; //修理厂id
        private int is_vip;
        private String r_name;
        private String r_portrait;
        private int is_cooperation; //合作商
        /**
         * create_time and complete_time are Strings stored as given, with no parsing or ordering
         * check between them.
         */
        private String create_time;
        /**
         * Has no access modifier, so unlike the private fields it can be read and written directly
         * by other classes in this package, as well as through its getter and setter.
         */
        String complete_time;
        private String repair_phone;
        /**
         * repair_state is stored apart from order_state; no method here keeps the two consistent.
         */
        private int repair_state;

        public int getRepair_state() {
            return repair_state;
        }

        public void setRepair_state(int repair_state) {
            this.repair_state = repair_state;
        }

        public String getRepair_phone() {
            return repair_phone;
        }

        public void setRepair_phone(String repair_phone) {
            this.repair_phone = repair_phone;
        }


        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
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

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getR_id() {
            return r_id;
        }

        public void setR_id(int r_id) {
            this.r_id = r_id;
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

        public int getOrder_rid() {
            return order_rid;
        }

        public void setOrder_rid(int order_rid) {
            this.order_rid = order_rid;
        }

        public int getIs_offer() {
            return is_offer;
        }

        public void setIs_offer(int is_offer) {
            this.is_offer = is_offer;
        }

        public int getPay_state() {
            return pay_state;
        }

        public void setPay_state(int pay_state) {
            this.pay_state = pay_state;
        }

        public int getCancel_state() {
            return cancel_state;
        }

        public void setCancel_state(int cancel_state) {
            this.cancel_state = cancel_state;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }
    }
}
