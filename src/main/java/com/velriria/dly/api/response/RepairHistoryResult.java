/*
 * Carries five int counters and a list of entries. Each entry holds two int ids, name, phone,
 * portrait and address strings, map coordinates, a car name, several int status fields and four
 * time strings. Values are stored exactly as set, with no parsing, defaults or checks between
 * fields, so every rule about them lives with the code that reads them.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class RepairHistoryResult {

    /**
     * The five counters are separate ints, and this class does not link them to the size or
     * contents of list; each reads 0 if it is never set.
     */
    private int count1;
    private int count2;
    private int count3;
    private int count4;
    private int count5;
    /**
     * The list is null until it is set, and callers must tell that apart from an empty list before
     * iterating.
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

    public int getCount5() {
        return count5;
    }

    public void setCount5(int count5) {
        this.count5 = count5;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The re_id and r_id fields are two distinct ints; both read 0 if unset, so a 0 cannot
         * tell a real id from a missing one.
         */
        private int re_id;
        private int r_id;
        /**
         * The r_portrait, r_name, r_phone and r_address fields are plain Strings, each null until
         * it is set.
         */
        private String r_portrait;
        private String r_name;
        private String r_phone;
        private String r_address;
        /**
         * The lng and lat fields are boxed Doubles and may be null, and unboxing a null one into a
         * double throws NullPointerException.
         */
        private Double lng;
        private Double lat;
        /**
         * The is_vip and is_cooperation fields are ints rather than booleans, and they read 0 when
         * unset.
         */
        private int is_vip;
        private int is_cooperation;
        private String v_name;
        private String create_time;
        /**
         * The is_offer field, like the other status ints, reads 0 if it is never set.
         */
        private int is_offer;
        /**
         * The cancel_state, is_trailer_confirm and is_repair_confirm fields are bare ints with no
         * enum or range check, so any value set is stored unchanged and callers decide what each
         * value means.
         */
        private int cancel_state;
        private int is_trailer_confirm;
        private int is_repair_confirm;
        /**
         * The complete_time, cancel_time and no_approval_time1 fields join create_time as raw
         * strings that are never parsed here and stay null when unset.
         */
        private String complete_time;
        private String cancel_time;
        private String no_approval_time1;

        public int getRe_id() {
            return re_id;
        }

        public void setRe_id(int re_id) {
            this.re_id = re_id;
        }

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

        public int getCancel_state() {
            return cancel_state;
        }

        public void setCancel_state(int cancel_state) {
            this.cancel_state = cancel_state;
        }

        public int getIs_trailer_confirm() {
            return is_trailer_confirm;
        }

        public void setIs_trailer_confirm(int is_trailer_confirm) {
            this.is_trailer_confirm = is_trailer_confirm;
        }

        public int getIs_repair_confirm() {
            return is_repair_confirm;
        }

        public void setIs_repair_confirm(int is_repair_confirm) {
            this.is_repair_confirm = is_repair_confirm;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getNo_approval_time1() {
            return no_approval_time1;
        }

        public void setNo_approval_time1(String no_approval_time1) {
            this.no_approval_time1 = no_approval_time1;
        }
    }
}
