/*
 * Sends postqueryVipCouponListCanConvert through HttpPostService as a BaseApi request. Settings
 * are fixed in the constructor, and the one string argument comes from setAll.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 可兑换的优惠券列表
 */
public class VipCouponListCanConvertApi extends BaseApi {
    private String all;

    public VipCouponListCanConvertApi() {
        setCache(false);
        setMethod("VipCouponListCanConvertApi");
        RxRetrofitApp.setIsheder(true);
        // Read once when the instance is built, not at request time.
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
        // Uses the value of all at this moment, so later setAll calls do not alter this
        // Observable.
        return httpPostService.postqueryVipCouponListCanConvert(isAll());
    }

}
