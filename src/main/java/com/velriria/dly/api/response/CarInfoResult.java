/*
 * Holds a reply describing one vehicle, parsed by fastjson into an info object of descriptive
 * fields. Every field except v_automatic is a string kept exactly as sent, including dates,
 * pressures and picture references. No units, formats or number parsing are applied here. fastjson
 * binds each key to the setter named after it, e.g. setCar_title receives car_title.
 */
package com.velriria.dly.api.response;

public class CarInfoResult {

    /**
     * Null when the reply has no info key, so check it before reading any field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String car_title;
        /**
         * Kept as a string, with no length or format check.
         */
        private String v_vin_num;
        /**
         * Dates arrive as strings and are not parsed, so any format passes through. Parse them
         * before comparing or doing date arithmetic.
         */
        private String v_factory_time;
        private String v_brand_time;
        private String v_production_name;
        private String v_axle_name;
        private String v_suspension;
        /**
         * These name fields are plain strings; none of them is validated or looked up here.
         */
        private String v_tyre_name;
        private String v_spring_name;
        private String v_chamber_name;
        private String v_relay_name;
        private String v_support_name;
        private String v_tow_name;
        /**
         * A string, not a flag, so a value such as "1" must be compared as text.
         */
        private String v_abs;
        /**
         * The pressure values are strings and may carry units or be empty. Convert them before any
         * arithmetic.
         */
        private String pressure_spe;
        private String pressure_manu;
        private String air_pressure;
        private String diesel_name;
        /**
         * Like the other strings, an absent key leaves these null, so display code must check each
         * one.
         */
        private String motor_spe_name;
        private String take_brand_name;
        /**
         * Free text passed through unchanged.
         */
        private String other_content;
        /**
         * Both ends are raw strings. Nothing here checks that the end comes after the start.
         */
        private String packs_starttime;
        private String packs_endtime;
        /**
         * Image references are stored unchanged and are null when absent. Nothing here decodes or
         * loads them.
         */
        private String v_pictur;
        private String background;
        /**
         * The only primitive field, so an absent key reads as 0, the same as an explicit 0.
         */
        private int v_automatic;

        public String getCar_title() {
            return car_title;
        }

        /**
         * fastjson finds this setter by the name after set, with the first letter lowercased,
         * giving the car_title key.
         */
        public void setCar_title(String car_title) {
            this.car_title = car_title;
        }

        public String getV_vin_num() {
            return v_vin_num;
        }

        public void setV_vin_num(String v_vin_num) {
            this.v_vin_num = v_vin_num;
        }

        public String getV_factory_time() {
            return v_factory_time;
        }

        public void setV_factory_time(String v_factory_time) {
            this.v_factory_time = v_factory_time;
        }

        public String getV_brand_time() {
            return v_brand_time;
        }

        public void setV_brand_time(String v_brand_time) {
            this.v_brand_time = v_brand_time;
        }

        public String getV_production_name() {
            return v_production_name;
        }

        public void setV_production_name(String v_production_name) {
            this.v_production_name = v_production_name;
        }

        public String getV_axle_name() {
            return v_axle_name;
        }

        public void setV_axle_name(String v_axle_name) {
            this.v_axle_name = v_axle_name;
        }

        public String getV_suspension() {
            return v_suspension;
        }

        public void setV_suspension(String v_suspension) {
            this.v_suspension = v_suspension;
        }

        public String getV_tyre_name() {
            return v_tyre_name;
        }

        public void setV_tyre_name(String v_tyre_name) {
            this.v_tyre_name = v_tyre_name;
        }

        public String getV_spring_name() {
            return v_spring_name;
        }

        public void setV_spring_name(String v_spring_name) {
            this.v_spring_name = v_spring_name;
        }

        public String getV_chamber_name() {
            return v_chamber_name;
        }

        public void setV_chamber_name(String v_chamber_name) {
            this.v_chamber_name = v_chamber_name;
        }

        public String getV_relay_name() {
            return v_relay_name;
        }

        public void setV_relay_name(String v_relay_name) {
            this.v_relay_name = v_relay_name;
        }

        public String getV_support_name() {
            return v_support_name;
        }

        public void setV_support_name(String v_support_name) {
            this.v_support_name = v_support_name;
        }

        public String getV_tow_name() {
            return v_tow_name;
        }

        public void setV_tow_name(String v_tow_name) {
            this.v_tow_name = v_tow_name;
        }

        public String getV_abs() {
            return v_abs;
        }

        public void setV_abs(String v_abs) {
            this.v_abs = v_abs;
        }

        public String getPressure_spe() {
            return pressure_spe;
        }

        public void setPressure_spe(String pressure_spe) {
            this.pressure_spe = pressure_spe;
        }

        public String getPressure_manu() {
            return pressure_manu;
        }

        public void setPressure_manu(String pressure_manu) {
            this.pressure_manu = pressure_manu;
        }

        public String getAir_pressure() {
            return air_pressure;
        }

        public void setAir_pressure(String air_pressure) {
            this.air_pressure = air_pressure;
        }

        public String getDiesel_name() {
            return diesel_name;
        }

        public void setDiesel_name(String diesel_name) {
            this.diesel_name = diesel_name;
        }

        public String getMotor_spe_name() {
            return motor_spe_name;
        }

        public void setMotor_spe_name(String motor_spe_name) {
            this.motor_spe_name = motor_spe_name;
        }

        public String getTake_brand_name() {
            return take_brand_name;
        }

        public void setTake_brand_name(String take_brand_name) {
            this.take_brand_name = take_brand_name;
        }

        public String getOther_content() {
            return other_content;
        }

        public void setOther_content(String other_content) {
            this.other_content = other_content;
        }

        public String getPacks_starttime() {
            return packs_starttime;
        }

        public void setPacks_starttime(String packs_starttime) {
            this.packs_starttime = packs_starttime;
        }

        public String getPacks_endtime() {
            return packs_endtime;
        }

        public void setPacks_endtime(String packs_endtime) {
            this.packs_endtime = packs_endtime;
        }

        public String getV_pictur() {
            return v_pictur;
        }

        /**
         * Stores the string as given. Callers that load the picture must check it for null first.
         */
        public void setV_pictur(String v_pictur) {
            this.v_pictur = v_pictur;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getV_automatic() {
            return v_automatic;
        }

        /**
         * Receives the int form of the key. A value that is not numeric in the reply makes parsing
         * fail.
         */
        public void setV_automatic(int v_automatic) {
            this.v_automatic = v_automatic;
        }
    }
}
