/*
 * Carries four int counters alongside a list of entries. Each entry bundles name, phone, portrait
 * and address strings with map coordinates, a car name, several status ints, a money string and
 * three time strings. All values are plain stored data: nothing here computes, parses or
 * cross-checks them, so formatting and validation fall to the code that reads them.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class HelpResult {

    /**
     * The four counters are independent fields, and nothing in this class ties any of them to the
     * size of list; each reads 0 if it is never set.
     */
    private int count1;
    private int count2;
    private int count3;
    private int count4;
    /**
     * The list is null until it is set, and callers must treat a missing list differently from an
     * empty one.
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

    public int getCount4() {
        return count4;
    }

    public void setCount4(int count4) {
        this.count4 = count4;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int rescue_id;
        private String r_portrait;
        private String r_name;
        private String r_phone;
        private String r_address;
        /**
         * Longitude and latitude are boxed Doubles, so either may be null; passing one straight
         * into a double parameter unboxes it and throws NullPointerException when it is null.
         */
        private Double r_longitude;
        private Double r_latitude;
        /**
         * The is_vip and is_cooperation fields are ints rather than booleans, so callers decide
         * which values count as set; unset ones read 0.
         */
        private int is_vip;
        private int is_cooperation;
        private String v_name;
        private String create_time;
        private int is_offer;
        /**
         * The repair_state field is a bare int with no enum or range check, so any value set here
         * is stored unchanged.
         */
        private int repair_state;
        /**
         * The money field is a String, not a number, so callers must parse it before doing
         * arithmetic and must handle a null or non-numeric value.
         */
        private String money;
        /**
         * The complete_time and refuse_time fields, like create_time, are kept as raw strings with
         * no parsing, and they stay null when unset.
         */
        private String complete_time;
        private String refuse_time;

        public int getRescue_id() {
            return rescue_id;
        }

        public void setRescue_id(int rescue_id) {
            this.rescue_id = rescue_id;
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

        public int getIs_offer() {
            return is_offer;
        }

        public void setIs_offer(int is_offer) {
            this.is_offer = is_offer;
        }

        public int getRepair_state() {
            return repair_state;
        }

        public void setRepair_state(int repair_state) {
            this.repair_state = repair_state;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getRefuse_time() {
            return refuse_time;
        }

        public void setRefuse_time(String refuse_time) {
            this.refuse_time = refuse_time;
        }
    }
}
