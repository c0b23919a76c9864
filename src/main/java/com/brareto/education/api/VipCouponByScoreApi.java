/*
 * Wraps postconvertVipCouponByScore of HttpPostService as a BaseApi request. The caller stores the
 * argument with setAll, and getObservable forwards it when the framework builds the call.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 使用积分兑换vip优惠券
 */
public class VipCouponByScoreApi extends BaseApi {

    /**
     * Stays null unless setAll is called first.
     */
    private String all;

    public VipCouponByScoreApi() {
        setCache(false);
        setMethod("VipCouponByScoreApi");
        RxRetrofitApp.setIsheder(true);
        // The token is captured once here, so a token saved later is not seen by this instance.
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
        return httpPostService.postconvertVipCouponByScore(isAll());
    }

}
