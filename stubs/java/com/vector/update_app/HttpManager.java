/*
 * Stand-in for the update-app library (com.vector.update_app.HttpManager): how UpdateAppManager reaches the update
 * server. The app supplies it (http/OkGoUpdateHttpUtil); the callback is expected on the main thread.
 */
package com.vector.update_app;

import java.util.Map;

/**
 * Declares only asyncPost, while the library's HttpManager also has asyncGet and download.
 */
public interface HttpManager {
    /** Posts params as a form to url and hands back the response body, or the error. */
    void asyncPost(String url, Map<String, String> params, Callback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
