package com.brareto.education.bean;

import java.util.List;

/**
 * Pay types shown by PaytypeListAdapter.
 */
public class PaytypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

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
