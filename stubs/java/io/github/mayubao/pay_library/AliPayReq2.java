// Stand-in for the pay library (io.github.mayubao.pay_library, Alipay): only what the app calls.
// No payment service is reached; the answer is unpaid unless a test has called
// PayStandIn.setPaid(true).
package io.github.mayubao.pay_library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * One Alipay payment; the order string is not read. The answer comes later on the main thread:
 * onPaySuccess when paid, otherwise onPayFailure.
 */
public class AliPayReq2 {

    private OnAliPayListener onAliPayListener;

    public AliPayReq2 setOnAliPayListener(OnAliPayListener onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
        return this;
    }

    void send() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAliPayListener == null) {
                    return;
                }
                if (PayStandIn.isPaid()) {
                    onAliPayListener.onPaySuccess("paid");
                } else {
                    onAliPayListener.onPayFailure("unpaid");
                }
            }
        });
    }

    public interface OnAliPayListener {

        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        /** The payment is still being confirmed. */
        void onPayConfirmimg(String resultInfo);

        /** The payment state has to be checked with the server. */
        void onPayCheck(String status);
    }

    public static class Builder {

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setRawAliPayOrderInfo(String rawAliPayOrderInfo) {
            return this;
        }

        public AliPayReq2 create() {
            return new AliPayReq2();
        }
    }
}
