/*
 * Carries a list of axle entries, each holding an id and a name.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class CzTypeResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The id is a String, not an int, so compare it with equals and parse it only where a
         * number is needed.
         */
        private String axle_id;
        private String axle_name;

        public String getAxle_id() {
            return axle_id;
        }

        public void setAxle_id(String axle_id) {
            this.axle_id = axle_id;
        }

        public String getAxle_name() {
            return axle_name;
        }

        public void setAxle_name(String axle_name) {
            this.axle_name = axle_name;
        }
    }
}
