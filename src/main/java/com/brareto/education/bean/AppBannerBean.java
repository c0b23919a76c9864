/*
 * A banner answer with code and msg beside the data. Each banner pairs a picture address with a
 * target address, both kept as snake_case fields with matching getters.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Banners from AppBannerApi, read by Fragment_Universityofpure.
 */
public class AppBannerBean {

    /**
     * code and msg come with the answer; no method here interprets them.
     */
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

            private String pic_url;
            private String target_url;

            public String getPic_url() {
                return pic_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
