/*
 * Carries one int id, which reads 0 if it is never set.
 */
package com.velriria.dly.api.response;

public class IdReuslt {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
