/*
 * Wraps one info object holding a car's int id and its name.
 */
package com.velriria.dly.api.response;

/**
 * info is null when the user has no car.
 */
public class LeastCarResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * On an info object that exists, v_id reads 0 and v_name reads null if they are never set.
         */
        private int v_id;
        private String v_name;

        public int getV_id() {
            return v_id;
        }

        public void setV_id(int v_id) {
            this.v_id = v_id;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
        }
    }
}
