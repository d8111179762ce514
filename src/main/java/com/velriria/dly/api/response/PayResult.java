/*
 * Carries payment parameters in two shapes: a single String for one channel and a nested object of
 * seven String fields for the other. The two fields are independent, and nothing here makes sure
 * that only one of them is present, so callers check which one is non-null.
 */
package com.velriria.dly.api.response;

import com.alibaba.fastjson.annotation.JSONField;

public class PayResult {

    private String alipay_pay;
    private Wechat weixin_pay;

    public String getAlipay_pay() {
        return alipay_pay;
    }

    public void setAlipay_pay(String alipay_pay) {
        this.alipay_pay = alipay_pay;
    }

    public Wechat getWeixin_pay() {
        return weixin_pay;
    }

    public void setWeixin_pay(Wechat weixin_pay) {
        this.weixin_pay = weixin_pay;
    }

    public static class Wechat {

        /**
         * All seven Wechat fields are Strings that stay null until they are set.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * In Java, package is a keyword and cannot name a field, so this annotation maps the JSON
         * key package onto packageX.
         */
        @JSONField(name="package")
        private String packageX;
        private String noncestr;
        /**
         * The timestamp field is kept as a String, not a number, so it passes through exactly as
         * set, with no conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
