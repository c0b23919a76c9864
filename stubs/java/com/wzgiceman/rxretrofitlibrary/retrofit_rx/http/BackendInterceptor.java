package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting (part of the RxRetrofit stand-in): while the system property edu.backend holds a URL
 * such as http://127.0.0.1:43125, requests for the app's backend host and the WeChat api host go
 * to that URL instead, with their path and query kept.
 */
public class BackendInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty("edu.backend");
        HttpUrl url = request.url();
        if (backend != null && (url.host().equals("api.edu-app.example") || url.host().equals("api.weixin.qq.com"))) {
            HttpUrl to = HttpUrl.get(backend);
            request = request.newBuilder()
                    .url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                    .build();
        }
        return chain.proceed(request);
    }
}
