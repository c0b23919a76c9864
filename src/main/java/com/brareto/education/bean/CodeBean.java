/*
 * Nests the module flag three levels deep: code at the top, then data, then a content list whose
 * entries carry only an int status. Any level left unfilled is null, so reading status means
 * checking data and content first.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Whether the activation-code module shows, from CodeModuleShowFlagApi.
 */
public class CodeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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

            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
