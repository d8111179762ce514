/*
 * Carries a list of entries, each holding a title, a content text and a time, all as Strings.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class QuesstionResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Every field here is a String that stays null until set, and m_time is not parsed in this
         * class, so any date handling belongs to the reader.
         */
        private String q_title;
        private String q_content;
        private String m_time;

        public String getQ_title() {
            return q_title;
        }

        public void setQ_title(String q_title) {
            this.q_title = q_title;
        }

        public String getQ_content() {
            return q_content;
        }

        public void setQ_content(String q_content) {
            this.q_content = q_content;
        }

        public String getM_time() {
            return m_time;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }
    }
}
