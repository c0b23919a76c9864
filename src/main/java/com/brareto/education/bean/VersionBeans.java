/*
 * A single optional object holding three Strings. Because versionName is text, comparing it with
 * an int versionCode needs a parse first, for example "12" becomes 12. A non-numeric value would
 * make Integer.parseInt throw NumberFormatException.
 */
package com.brareto.education.bean;

/**
 * 版本更新查询的返回：version 为空表示服务器没有版本信息。
 */
public class VersionBeans {

    private VersionBean version;

    public VersionBean getVersion() {
        return version;
    }

    public static class VersionBean {
        /**
         * versionName 是整数形式的版本号，与本机 versionCode 比较；appVersion 是给用户看的版本名。
         */
        private String versionName;
        private String appVersion;
        /**
         * appUrl is a plain String and is not checked here.
         */
        private String appUrl;

        public String getVersionName() {
            return versionName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
