/*
 * Wraps the preview entries in a code, msg and data envelope, with data.content as a list of
 * picture and link pairs. A missing key leaves data or content null, and an empty list means there
 * is no entry to show.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The live-preview entry from OnlinePreviewApi, read by Fragment_Universityofpure.
 */
public class OnlinePreviewBean {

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

            private String show_pic;
            /**
             * Both values are plain Strings and are not checked as URLs here.
             */
            private String link_address;

            public String getShow_pic() {
                return show_pic;
            }

            public String getLink_address() {
                return link_address;
            }
        }
    }
}
