/*
 * Holds a single mutable flag telling whether a payment finished successfully.
 */
package com.velriria.dly.wxapi;

/**
 * 微信支付结果，通过EventBus发给支付页面。
 */
public class WxZhifuEvent {
    public boolean isSuccess;
}
