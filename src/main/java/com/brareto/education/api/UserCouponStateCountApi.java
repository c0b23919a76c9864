/*
 * Turns a call to postqueryUserCouponStateCount into a BaseApi request with caching off and
 * progress display on. The argument set through setAll is passed unchanged when the framework asks
 * for the Observable.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 用户优惠券各状态数量
 */
public class UserCouponStateCountApi extends BaseApi {
    private String all;

    public UserCouponStateCountApi() {
        setCache(false);
        setMethod("UserCouponStateCountApi");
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

    /**
     * Reads all at call time, so setAll must run before the request is started.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postqueryUserCouponStateCount(isAll());
    }

}
