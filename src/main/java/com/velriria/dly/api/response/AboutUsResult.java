/*
 * Holds one reply parsed by fastjson through its setters. It is a single info object carrying the
 * c_about_user string; info is null when the reply has no info key.
 */
package com.velriria.dly.api.response;

public class AboutUsResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String c_about_user;

        public String getC_about_user() {
            return c_about_user;
        }

        public void setC_about_user(String c_about_user) {
            this.c_about_user = c_about_user;
        }
    }
}
