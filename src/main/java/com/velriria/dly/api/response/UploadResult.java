/*
 * Carries one String, data, which stays null until it is set.
 */
package com.velriria.dly.api.response;

public class UploadResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
