/*
 * Stand-in for the update-app library (com.vector.update_app.UpdateAppManager): asks the update server through
 * the given HttpManager whether there is a newer version, and offers it in a plain dialog. When the system
 * property edu.backend is set, the update URL's scheme, host and port are replaced by it (the path is kept).
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.net.URI;
import java.util.Map;

public class UpdateAppManager {
    private Activity activity;
    private HttpManager httpManager;
    private String updateUrl;
    private ExceptionHandler exceptionHandler;
    private int themeColor;
    private Map<String, String> params;
    private int topPic;
    private IUpdateDialogFragmentListener dialogListener;
    private UpdateAppBean updateApp;

    public static class Builder {
        private final UpdateAppManager manager = new UpdateAppManager();

        public Builder setActivity(Activity activity) {
            manager.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            manager.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            manager.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            manager.exceptionHandler = handler;
            return this;
        }

        /** The colour of the dialog's buttons. */
        public Builder setThemeColor(int color) {
            manager.themeColor = color;
            return this;
        }

        /** The check is always posted; the app asks for nothing else. */
        public Builder setPost(boolean post) {
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            manager.params = params;
            return this;
        }

        /** The picture at the top of the dialog. */
        public Builder setTopPic(int drawableRes) {
            // Used below as the dialog's title icon, not as the library's banner image above the
            // dialog.
            manager.topPic = drawableRes;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            manager.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return manager;
        }
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        String backend = System.getProperty("edu.backend");
        String url = backend == null ? updateUrl : backend.replaceAll("/+$", "") + URI.create(updateUrl).getRawPath();
        httpManager.asyncPost(url, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    updateApp = callback.parseJson(result);
                    if ("Yes".equals(updateApp.getUpdate())) {
                        callback.hasNewApp(updateApp, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    exceptionHandler.onException(e);
                }
                callback.onAfter();
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
                callback.onAfter();
            }
        });
    }

    /** Offers the new version; 立即更新 opens its download address, cancelling tells the dialog listener. */
    public void showDialogFragment() {
        // A plain AlertDialog that hands the APK address to whatever app can view it, while the
        // library shows its own dialog fragment and downloads and installs the APK itself.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setIcon(topPic)
                .setTitle("发现新版本")
                .setMessage("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setPositiveButton("立即更新", (d, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateApp.getApkFileUrl()))))
                .setNegativeButton("以后再说", (d, which) -> d.cancel())
                .setOnCancelListener(d -> dialogListener.onUpdateNotifyDialogCancel(updateApp))
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
    }
}
