/*
 * Builds a BaseApi request that calls postqueryUserCouponByPage on HttpPostService with a string
 * the caller supplies. All settings are fixed in the constructor, so only the argument differs
 * between instances.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description 分页查询用户优惠券分页列表
 */
public class UserCouponByPageApi extends BaseApi {

    private String all;

    public UserCouponByPageApi() {
        setCache(false);
        setMethod("UserCouponByPageApi");
        RxRetrofitApp.setIsheder(true);
        // The token is read from SPUtils once, here, so an instance created before the token is
        // saved keeps the earlier value.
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
        return httpPostService.postqueryUserCouponByPage(isAll());
    }

}
