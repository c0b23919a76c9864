/*
 * Wraps the POST postsend around one string payload. setAll stores it, and getObservable reads it
 * when the request layer passes in its Retrofit.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class SmsSendApi extends  BaseApi  {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    /**
     * Caching, the method name, the token and the progress flag are fixed here, and the token is
     * not read again later.
     */
    public SmsSendApi() {
        setCache(false);
        setMethod("SmsSendApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Passes null when setAll was skipped.
        return service.postsend(isAll());
    }
}
