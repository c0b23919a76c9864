/*
 * Wraps the argument-free postgetWxLoginParam call of HttpPostService as a BaseApi request.
 * Caching is off, progress display is on, and the saved token is read once in the constructor.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class WxLoginParamApi extends BaseApi {

    private String all;

    public WxLoginParamApi() {
        setCache(false);
        setMethod("WxLoginParamApi");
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
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        // Called with no arguments, so the request is settled once the object is built.
        return httpPostService.postgetWxLoginParam();
    }

}
