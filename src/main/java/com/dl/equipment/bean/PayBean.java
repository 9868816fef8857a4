/*
 * Gson model of an order's pay parameters. ali_app_pay_param arrives as a single string, while
 * wx_app_pay_param is a nested JSON object parsed into WxAppPayParam. Gson leaves a field null
 * when its key is absent, so either getter can return null.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Pay parameters of a created order: Alipay's order string, or WeChat Pay's request fields.
 */
public class PayBean {

    @SerializedName("ali_app_pay_param")
    private String aliAppPayParam;
    @SerializedName("wx_app_pay_param")
    private WxAppPayParam wxAppPayParam;

    public String getAliAppPayParam() {
        return aliAppPayParam;
    }

    public WxAppPayParam getWxAppPayParam() {
        return wxAppPayParam;
    }

    /**
     * Static nested, so Gson can build it without an outer PayBean instance. Its fields mirror the
     * JSON keys one to one, all as strings, timestamp included.
     */
    public static class WxAppPayParam {
        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        @SerializedName("prepayid")
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        @SerializedName("noncestr")
        private String noncestr;
        @SerializedName("timestamp")
        private String timestamp;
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

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
