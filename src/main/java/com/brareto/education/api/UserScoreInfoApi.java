/*
 * Sends postgetUserScoreInfo through HttpPostService as a BaseApi request. The constructor turns
 * off caching, turns on progress display and sets the saved token. setAll supplies the argument
 * that getObservable passes along.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取可兑换券和当前积分信息
 */
public class UserScoreInfoApi extends BaseApi {

    private String all;

    public UserScoreInfoApi() {
        setCache(false);
        setMethod("UserScoreInfoApi");
        RxRetrofitApp.setIsheder(true);
        // The token is captured at construction, not when the request runs.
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
        // Retrofit generates the implementation from the interface annotations.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postgetUserScoreInfo(isAll());
    }

}
