/*
 * Wraps a single info object that describes a factory. All of its fields are Strings apart from
 * km.
 */
package com.velriria.dly.api.response;

public class FactoryInfoResult {

    /**
     * The info field is null until it is set, and any getter called through it then throws
     * NullPointerException.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Every String field here stays null until it is set, so text fed from these fields needs
         * a fallback for null.
         */
        private String t_name;
        private String t_address;
        private String t_phone;
        /**
         * The km field is a boxed Double and is null when unset, so check it for null before you
         * format or unbox it.
         */
        private Double km;
        private String demeanor_picture;
        private String content;
        private String background;

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public String getT_address() {
            return t_address;
        }

        public void setT_address(String t_address) {
            this.t_address = t_address;
        }

        public String getT_phone() {
            return t_phone;
        }

        public void setT_phone(String t_phone) {
            this.t_phone = t_phone;
        }

        public Double getKm() {
            return km;
        }

        public void setKm(Double km) {
            this.km = km;
        }

        public String getDemeanor_picture() {
            return demeanor_picture;
        }

        public void setDemeanor_picture(String demeanor_picture) {
            this.demeanor_picture = demeanor_picture;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }
}
