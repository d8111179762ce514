// Stand-in for the pay library (io.github.mayubao.pay_library, WeChat Pay): only what the app
// calls. No payment service is reached; the answer is unpaid unless a test has called
// PayStandIn.setPaid(true).
package io.github.mayubao.pay_library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velriria.dly.wxapi.WxZhifuEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One WeChat payment of a server-made prepay order. WeChat answers the app through its
 * com.velriria.dly.wxapi entry screen, which posts a WxZhifuEvent on EventBus; the stand-in posts
 * that event itself, later on the main thread, with isSuccess true only when paid.
 */
public class WechatPayReq {

    private Activity activity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    void send() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WxZhifuEvent event = new WxZhifuEvent();
                event.isSuccess = PayStandIn.isPaid();
                EventBus.getDefault().post(event);
            }
        });
    }

    public static class Builder {

        private final WechatPayReq req = new WechatPayReq();

        public Builder with(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WechatPayReq create() {
            return req;
        }
    }
}
