/*
 * A notice answer: code and msg sit beside data, whose content list holds title and text pairs,
 * the two texts NotificationCenterListAdapter shows per row.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Notices for NotificationCenterActivity.
 */
public class AppNotice {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String title;
            /**
             * Named content like the list that holds it: DataBean.getContent returns the list, and
             * ContentBean.getContent returns the text.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
