/*
 * The outer classes hold no fields and serve only as the path PaytypeBean.DataBean.ContentBean.
 * With no setters, pay_type and pay_type_name keep 0 and null unless reflection sets them.
 */
package com.brareto.education.bean;

/**
 * Pay types shown by PaytypeListAdapter. No response is parsed into it.
 */
public class PaytypeBean {

    public static class DataBean {

        public static class ContentBean {

            private int pay_type;
            private String pay_type_name;

            public int getPay_type() {
                return pay_type;
            }

            public String getPay_type_name() {
                return pay_type_name;
            }
        }
    }
}
