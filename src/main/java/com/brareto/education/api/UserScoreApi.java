/*
 * Wraps postUserScore of HttpPostService in a BaseApi request whose one argument is the string
 * stored by setAll. Every other request setting is fixed when the object is built.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 积分明细记录api
 */
public class UserScoreApi extends BaseApi {

    /**
     * Forwarded as is; left null if setAll is never called.
     */
    private String all;

    public UserScoreApi() {
        setCache(false);
        setMethod("UserScoreApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token", "")));
        setShowProgress(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Retrofit builds the service from the annotations on HttpPostService.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postUserScore(isAll());
    }

}
