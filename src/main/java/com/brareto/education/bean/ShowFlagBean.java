/*
 * Pairs each flag int with a display name: one pair for free lessons and one for the online
 * preview. content is a list, so the response can hold several entries, and this class doesn't
 * pick among them. A missing data or content key leaves it null, and a missing flag reads as 0,
 * the same as an explicit zero.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Which home modules show, from ShowFlagApi, read by Fragment_Universityofpure.
 */
public class ShowFlagBean {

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

            private int freeLessonFlag;
            private String freeLessonName;
            private int onlinePreviewFlag;
            private String onlinePreviewName;

            public int getFreeLessonFlag() {
                return freeLessonFlag;
            }

            public String getFreeLessonName() {
                return freeLessonName;
            }

            public int getOnlinePreviewFlag() {
                return onlinePreviewFlag;
            }

            public String getOnlinePreviewName() {
                return onlinePreviewName;
            }
        }
    }
}
