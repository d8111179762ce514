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
 * One WeChat payment; the prepay parameters are not read. WeChat answers the app through its
 * com.velriria.dly.wxapi entry screen, which posts a WxZhifuEvent on EventBus; the stand-in posts
 * that event itself, later on the main thread, with isSuccess true only when paid.
 */
public class WechatPayReq {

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

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            return this;
        }

        public Builder setSign(String sign) {
            return this;
        }

        public WechatPayReq create() {
            return new WechatPayReq();
        }
    }
}
