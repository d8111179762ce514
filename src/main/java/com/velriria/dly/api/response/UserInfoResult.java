/*
 * Holds a user's profile as one InfoBean under info: id, nickname, number, contact phone, creation
 * time, balance and portrait, each with a plain getter and setter.
 */
package com.velriria.dly.api.response;

public class UserInfoResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Unset Strings stay null and unset ints stay 0, so a 0 o_create_time cannot be told apart
     * from a real zero.
     */
    public static class InfoBean {
        /**
         * o_id : 3
         * o_create_time : 1540992000
         * o_balance : 15.00
         */

        private int o_id;
        private String o_nickname;
        private String o_number;
        private String contact_phone;
        /**
         * Held as an int; a value such as 1540992000 fits, being under Integer.MAX_VALUE of
         * 2147483647.
         */
        private int o_create_time;
        /**
         * Kept as text, so a value such as 15.00 keeps both decimals; parse it before doing
         * arithmetic.
         */
        private String o_balance;
        private String o_portrait;

        public int getO_id() {
            return o_id;
        }

        public void setO_id(int o_id) {
            this.o_id = o_id;
        }

        public String getO_nickname() {
            return o_nickname;
        }

        public void setO_nickname(String o_nickname) {
            this.o_nickname = o_nickname;
        }

        public String getO_number() {
            return o_number;
        }

        public void setO_number(String o_number) {
            this.o_number = o_number;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public int getO_create_time() {
            return o_create_time;
        }

        public void setO_create_time(int o_create_time) {
            this.o_create_time = o_create_time;
        }

        public String getO_balance() {
            return o_balance;
        }

        public void setO_balance(String o_balance) {
            this.o_balance = o_balance;
        }

        public String getO_portrait() {
            return o_portrait;
        }

        public void setO_portrait(String o_portrait) {
            this.o_portrait = o_portrait;
        }
    }
}
