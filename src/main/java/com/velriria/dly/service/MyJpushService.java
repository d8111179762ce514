/*
 * Subclasses the JPush common service without changing any of its behaviour.
 */
package com.velriria.dly.service;

import cn.jpush.android.service.JCommonService;

public class MyJpushService extends JCommonService {
    public MyJpushService() {
        super();
    }
}
