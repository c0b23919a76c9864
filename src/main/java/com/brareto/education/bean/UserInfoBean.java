/*
 * The profile lies at data.content as a single object, not a list. code gives the response status,
 * and data or content is null when its key is missing.
 */
package com.brareto.education.bean;

import java.io.Serializable;

/**
 * The user's profile from UserInfoByUserIdApi, read by Fragment_MyCenter.
 */
public class UserInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        /**
         * Serializable, since Fragment_MyCenter hands it to PersonInfoActivity as the "bean" extra.
         */
        public static class ContentBean implements Serializable {

            /**
             * No serialVersionUID is declared, so Java derives one from the class's shape. All
             * three String fields serialize, while the outer classes are not Serializable and
             * never travel with it.
             */
            private String name;
            private String job;
            private String pic_url;

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
