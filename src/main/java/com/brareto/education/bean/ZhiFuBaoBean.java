/*
 * Holds the single body string nested under payParam. Both stay null when the JSON lacks those
 * keys.
 */
package com.brareto.education.bean;

/**
 * The Alipay order string from PayMoneyInfoApi or PayForBuyVipApi.
 */
public class ZhiFuBaoBean {

    private PayParamBean payParam;

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {

        private String body;

        public String getBody() {
            return body;
        }
    }
}
