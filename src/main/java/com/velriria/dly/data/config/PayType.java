/*
 * Integer codes 1 to 3 for Alipay, WeChat and cash payment.
 */
package com.velriria.dly.data.config;

public class PayType {
    //支付方式
    public static final int Alipay = 1;
    public static final int WECHAT = 2;
    //线下支付
    public static final int CASH=3;
}
