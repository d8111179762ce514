/*
 * Wraps one info object that holds a single String, c_user_start.
 */
package com.velriria.dly.api.response;

public class SplashResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * This field is null until set, and so is info itself, so reading it means checking both
         * levels for null.
         */
        private String c_user_start;

        public String getC_user_start() {
            return c_user_start;
        }

        public void setC_user_start(String c_user_start) {
            this.c_user_start = c_user_start;
        }
    }
}
