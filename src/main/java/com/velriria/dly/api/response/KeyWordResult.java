/*
 * Holds a single repair keyword string, null until setRepair_keyword is called.
 */
package com.velriria.dly.api.response;

public class KeyWordResult {
    private String repair_keyword;

    public String getRepair_keyword() {
        return repair_keyword;
    }

    public void setRepair_keyword(String repair_keyword) {
        this.repair_keyword = repair_keyword;
    }
}
