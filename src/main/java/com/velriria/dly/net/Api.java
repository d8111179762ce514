/*
 * Builds one ApiService at class load and returns it from service().
 */
package com.velriria.dly.net;

public class Api {
    static ApiService service = ApiUtil.getApiService(ApiService.class);

    public static ApiService service() {
        return service;
    }

}
