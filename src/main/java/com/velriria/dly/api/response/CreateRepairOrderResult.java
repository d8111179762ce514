/*
 * Carries one int, re_id, which stays 0 if it is never set.
 */
package com.velriria.dly.api.response;

public class CreateRepairOrderResult {

    private int re_id;

    public int getRe_id() {
        return re_id;
    }

    public void setRe_id(int re_id) {
        this.re_id = re_id;
    }
}
