/*
 * Implements the update library's HttpManager with OkHttp. asyncPost encodes params as a form body
 * and enqueues the request on OkHttp's own threads. The outcome is then posted through a Handler
 * on the main looper, so the Callback always runs on the UI thread.
 */
package com.brareto.education.http;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新用的网络请求：参数以表单 POST 到更新地址，结果回到主线程。
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * One static client is shared by every instance, so all update requests reuse the same
     * connection and thread pools.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper whatever thread creates this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // Each map entry becomes one form field; an empty map sends an empty form body.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures such as timeouts report only the exception message,
                        // which may be null.
                        callback.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's thread, which keeps network I/O off the main
                // thread. It is read even when the status is an error.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status outside 200 to 299 reaches onError as the code and reason
                        // phrase, for example "404 Not Found". The body already read is dropped.
                        if (response.isSuccessful()) {
                            callback.onResponse(result);
                        } else {
                            callback.onError(response.code() + " " + response.message());
                        }
                    }
                });
            }
        });
    }
}
