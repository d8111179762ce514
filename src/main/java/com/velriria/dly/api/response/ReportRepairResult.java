/*
 * Carries the result of one repair report as a single InfoBean under info. It holds cancellation
 * details, the review outcome and refusal reason for the trailer and repair parts, and the
 * report's description, address and pictures. It also holds distance, coordinates and a set of r_
 * and v_ fields. Every member is a plain getter or setter with no checks, so callers read exactly
 * what was stored and must handle unset values themselves.
 */
package com.velriria.dly.api.response;

/**
 * Outer wrapper; getInfo returns null until setInfo is called, so callers should test it before
 * reading any detail.
 */
public class ReportRepairResult {


    /**
     * info : cancel_state：1正常取消 2系统审核拒绝 3客服审核拒绝，0审核中
     * trailer_reason:拖车订单未受理原因
     * is_trailer_confirm :0客服未审核，1客服审核通过，2客服审核未通过
     * is_repair_confirm:0客服未审核，1客服审核通过，2客服审核驳回
     * repair_reason:维修订单未受理原因
     */

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Mutable detail record. Primitive int and double fields start at 0 when nothing sets them, so
     * an unset cancel_state reads as 0, the under-review code in the note above, and cannot be
     * told apart from a real 0.
     */
    public static class InfoBean {

        private String cancel_content;
        private int cancel_state;
        private String create_time;
        /**
         * An int, so like cancel_time below it reads 0 when never set.
         */
        private int no_approval_time1;
        private int cancel_time;
        private int is_cooperation;
        /**
         * All pictures sit in one String; nothing in this class splits or checks it.
         */
        private String re_pictures;
        private String type_title;
        /**
         * Primitive double, so a missing distance reads 0.0 rather than null.
         */
        private double km;



        private String re_describe;
        private String re_address;

        private String trailer_reason;
        private int is_trailer_confirm;
        private int is_repair_confirm;
        private String repair_reason;

        /**
         * Kept apart from is_repair_confirm; nothing in this class ties the two values together,
         * and both read 0 when unset.
         */
        private int re_repair_state;
        private String r_name;
        private String r_address;
        private String v_name;

        /**
         * Boxed Double, unlike km, so both may be null; unboxing a null into a double throws
         * NullPointerException, so check them before doing arithmetic.
         */
        private Double lng;
        private Double lat;

        public int getR_id() {
            return r_id;
        }

        public void setR_id(int r_id) {
            this.r_id = r_id;
        }

        /**
         * Declared after its accessors; Java field order has no effect, so it behaves like the
         * other ints and reads 0 when unset.
         */
        private int r_id;

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }
        /**
         * Plain int flag; no codes for it are defined in this class, and 0 is also its value when
         * unset.
         */
        private int is_vip;

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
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
        private String r_phone;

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

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }

        public int getIs_trailer_confirm() {
            return is_trailer_confirm;
        }

        public void setIs_trailer_confirm(int is_trailer_confirm) {
            this.is_trailer_confirm = is_trailer_confirm;
        }

        public String getTrailer_reason() {
            return trailer_reason;
        }

        public void setTrailer_reason(String trailer_reason) {
            this.trailer_reason = trailer_reason;
        }

        public int getIs_repair_confirm() {
            return is_repair_confirm;
        }

        public void setIs_repair_confirm(int is_repair_confirm) {
            this.is_repair_confirm = is_repair_confirm;
        }

        public String getRepair_reason() {
            return repair_reason;
        }

        public void setRepair_reason(String repair_reason) {
            this.repair_reason = repair_reason;
        }

        public int getRe_repair_state() {
            return re_repair_state;
        }

        public void setRe_repair_state(int re_repair_state) {
            this.re_repair_state = re_repair_state;
        }

        public String getRe_describe() {
            return re_describe;
        }

        public void setRe_describe(String re_describe) {
            this.re_describe = re_describe;
        }

        public String getRe_address() {
            return re_address;
        }

        public void setRe_address(String re_address) {
            this.re_address = re_address;
        }

        public String getRe_pictures() {
            return re_pictures;
        }

        public void setRe_pictures(String re_pictures) {
            this.re_pictures = re_pictures;
        }

        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public String getCancel_content() {
            return cancel_content;
        }

        public void setCancel_content(String cancel_content) {
            this.cancel_content = cancel_content;
        }

        public int getCancel_state() {
            return cancel_state;
        }

        public void setCancel_state(int cancel_state) {
            this.cancel_state = cancel_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getNo_approval_time1() {
            return no_approval_time1;
        }

        public void setNo_approval_time1(int no_approval_time1) {
            this.no_approval_time1 = no_approval_time1;
        }

        public int getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(int cancel_time) {
            this.cancel_time = cancel_time;
        }

        public int getIs_cooperation() {
            return is_cooperation;
        }

        public void setIs_cooperation(int is_cooperation) {
            this.is_cooperation = is_cooperation;
        }

        public double getKm() {
            return km;
        }

        public void setKm(double km) {
            this.km = km;
        }
    }
}
