package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * Stand-in for the RxRetrofit library's request description. A subclass names its callback tag
 * (method), its token and whether a progress dialog shows, and builds a fresh Observable from the
 * Retrofit that HttpManager hands it for each send.
 */
public abstract class BaseApi {
    private boolean cache;
    private String method;
    private String tokean = "";
    private boolean showProgress;
    private String baseUrl = "https://api.edu-app.example/";

    public abstract Observable getObservable(Retrofit retrofit);

    /** Kept for the callers; this stand-in caches nothing. */
    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTokean() {
        return tokean;
    }

    public void setTokean(String tokean) {
        this.tokean = tokean;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
