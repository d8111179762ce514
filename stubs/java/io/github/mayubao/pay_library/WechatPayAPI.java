// Stand-in for the pay library (io.github.mayubao.pay_library, WeChat Pay): only what the app
// calls.
package io.github.mayubao.pay_library;

public class WechatPayAPI {

    private static final WechatPayAPI INSTANCE = new WechatPayAPI();

    public static WechatPayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayReq(WechatPayReq wechatPayReq) {
        wechatPayReq.send();
    }
}
