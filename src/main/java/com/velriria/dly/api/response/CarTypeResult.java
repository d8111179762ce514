/*
 * Carries a list of car type entries, each pairing a numeric id with a title.
 */
package com.velriria.dly.api.response;

import java.util.List;

public class CarTypeResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A boxed Integer, so an absent id stays null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer car_typeid;
        private String car_title;

        public Integer getCar_typeid() {
            return car_typeid;
        }

        public void setCar_typeid(Integer car_typeid) {
            this.car_typeid = car_typeid;
        }

        public String getCar_title() {
            return car_title;
        }

        public void setCar_title(String car_title) {
            this.car_title = car_title;
        }
    }
}
