/*
 * Carries the parameters of a WeChat payment inside a payParam object. They are read only through
 * getters and are filled by field name by a JSON reader such as Gson.
 */
package com.brareto.education.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request from PayMoneyInfoApi or PayForBuyVipApi.
 */
public class WeixinBean {

    private PayParamBean payParam;

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {

        private String appid;
        private String partnerid;
        private String prepay_id;
        private String noncestr;
        /**
         * timestamp is a String, so the value is passed on exactly as the text received.
         */
        private String timestamp;
        /**
         * package is a Java keyword, so the JSON key package is mapped onto packageValue. Without
         * this annotation the value would stay null.
         */
        @SerializedName("package")
        private String packageValue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
