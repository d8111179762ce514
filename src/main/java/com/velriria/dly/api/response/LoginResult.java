/*
 * Carries one uid, held as a String and null until it is set.
 */
package com.velriria.dly.api.response;

public class LoginResult {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
