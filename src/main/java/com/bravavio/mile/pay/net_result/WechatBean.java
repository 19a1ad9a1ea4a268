/*
 * A read-only Gson model: every field is filled during deserialization and is exposed only through
 * a getter, and no setters are declared.
 */
package com.bravavio.mile.pay.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * get_wechatPay / get_wechatPay_once 的下单结果, data 部分为调起微信支付所需的参数
 */
public class WechatBean {

    public static class DataBean {
        /**
         * Each SerializedName key here is spelled the same as its field, so each field binds to
         * the JSON key of that spelling.
         */
        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        @SerializedName("prepayid")
        private String prepayid;
        @SerializedName("noncestr")
        private String noncestr;
        @SerializedName("timestamp")
        private String timestamp;
        /**
         * "package" is a Java keyword and can't be a field name, so SerializedName maps that JSON
         * key onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        @SerializedName("sign")
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
