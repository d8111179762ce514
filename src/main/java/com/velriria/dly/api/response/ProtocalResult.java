/*
 * Carries one String, info, which stays null until it is set.
 */
package com.velriria.dly.api.response;

public class ProtocalResult {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
