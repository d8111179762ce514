/*
 * Carries a list of entries, each holding a String id and a String name.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class OtherTypeResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The other_id field is text, not an int, so match it with equals and parse it only where
         * a number is needed.
         */
        private String other_id;
        private String other_name;

        public String getOther_id() {
            return other_id;
        }

        public void setOther_id(String other_id) {
            this.other_id = other_id;
        }

        public String getOther_name() {
            return other_name;
        }

        public void setOther_name(String other_name) {
            this.other_name = other_name;
        }
    }
}
