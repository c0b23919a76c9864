/*
 * The count sits three levels deep, in data.content[i].amount. data or content is null when its
 * key is missing, and an empty list holds no amount at all, so callers check each step before
 * reading one.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The notice count from NoticeAmountApi, read by Fragment_MyCenter.
 */
public class NociBean {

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

            private int amount;

            public int getAmount() {
                return amount;
            }
        }
    }
}
