// Stand-in for the pay library (io.github.mayubao.pay_library, Alipay): only what the app calls.
package io.github.mayubao.pay_library;

public class PayAPI {

    private static final PayAPI INSTANCE = new PayAPI();

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(AliPayReq2 aliPayReq) {
        aliPayReq.send();
    }
}
