/*
 * Wraps one entry holding a title, an int read count and a content string, reached through
 * getList.
 */
package com.velriria.dly.api.response;

/**
 * list holds a single article, not a list.
 */
public class KnownInfoResult {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The title and content are Strings that stay null until set, while n_read_sum reads 0
         * instead.
         */
        private String n_title;
        private int n_read_sum;
        /**
         * The n_content field is stored as one raw string, and nothing here splits or formats it.
         */
        private String n_content;

        public String getN_title() {
            return n_title;
        }

        public void setN_title(String n_title) {
            this.n_title = n_title;
        }

        public int getN_read_sum() {
            return n_read_sum;
        }

        public void setN_read_sum(int n_read_sum) {
            this.n_read_sum = n_read_sum;
        }

        public String getN_content() {
            return n_content;
        }

        public void setN_content(String n_content) {
            this.n_content = n_content;
        }
    }
}
