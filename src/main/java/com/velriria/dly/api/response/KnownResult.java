/*
 * Carries a list of entries, each holding an int id, a picture string, a title, a time string and
 * an int read count.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class KnownResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The n_id field is an int and reads 0 if it is never set, so a 0 cannot tell a real entry
         * apart from a missing id.
         */
        private int n_id;
        private String n_pictur;
        private String n_title;
        /**
         * The n_time field is kept as text, and nothing in this class parses it as a date.
         */
        private String n_time;
        /**
         * The n_read_sum count is stored as an int and reads 0 when unset.
         */
        private int n_read_sum;

        public int getN_id() {
            return n_id;
        }

        public void setN_id(int n_id) {
            this.n_id = n_id;
        }

        public String getN_pictur() {
            return n_pictur;
        }

        public void setN_pictur(String n_pictur) {
            this.n_pictur = n_pictur;
        }

        public String getN_title() {
            return n_title;
        }

        public void setN_title(String n_title) {
            this.n_title = n_title;
        }

        public String getN_time() {
            return n_time;
        }

        public void setN_time(String n_time) {
            this.n_time = n_time;
        }

        public int getN_read_sum() {
            return n_read_sum;
        }

        public void setN_read_sum(int n_read_sum) {
            this.n_read_sum = n_read_sum;
        }
    }
}
