package com.velriria.dly.api.response;

import com.alibaba.fastjson.JSONObject;

/**
 * list maps keys (ignored by the readers) to JSON arrays of entries.
 */
public class CityResult {

    /**
     * Kept as a raw fastjson object. Nothing here binds its arrays to typed classes.
     */
    private JSONObject list;

    public JSONObject getList() {
        return list;
    }

    public void setList(JSONObject list) {
        this.list = list;
    }
}
