/*
 * Stand-in for the update-app library (com.vector.update_app.UpdateAppBean): what the update check found.
 */
package com.vector.update_app;

/**
 * Keeps only three fields, while the library's bean also holds an update log, size, md5 and a
 * forced-update flag.
 */
public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;

    /** "Yes" when there is a newer version. */
    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdate() {
        return update;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }
}
