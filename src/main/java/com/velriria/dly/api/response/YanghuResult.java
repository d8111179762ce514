/*
 * Carries a list of entries, each holding an int id, a title, a content text, two separate time
 * strings and an int flag.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class YanghuResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The m_id field reads 0 if it is never set.
         */
        private int m_id;
        private String m_title;
        private String m_content;
        /**
         * The time and m_time fields are two independent Strings, and nothing here derives one
         * from the other, so each must be read on its own and either may be null.
         */
        private String time;
        private String m_time;
        /**
         * The is_look field is an int, not a boolean, and reads 0 when it is never set.
         */
        private int is_look;

        public int getM_id() {
            return m_id;
        }

        public void setM_id(int m_id) {
            this.m_id = m_id;
        }

        public String getM_title() {
            return m_title;
        }

        public void setM_title(String m_title) {
            this.m_title = m_title;
        }

        public String getM_content() {
            return m_content;
        }

        public void setM_content(String m_content) {
            this.m_content = m_content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getM_time() {
            return m_time;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }

        public int getIs_look() {
            return is_look;
        }

        public void setIs_look(int is_look) {
            this.is_look = is_look;
        }
    }
}
