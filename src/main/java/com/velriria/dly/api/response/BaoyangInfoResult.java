/*
 * Holds a reply whose info object carries a title, a time and a content string, filled by fastjson
 * through the setters. All three stay null when absent, and time is kept unparsed as the server
 * sends it.
 */
package com.velriria.dly.api.response;

public class BaoyangInfoResult {

    /**
     * Null when the reply has no info key.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String m_title;
        private String time;
        private String m_content;

        public String getM_title() {
            return m_title;
        }

        public void setM_title(String m_title) {
            this.m_title = m_title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getM_content() {
            return m_content;
        }

        public void setM_content(String m_content) {
            this.m_content = m_content;
        }
    }
}
