/*
 * Posts a string parameter to the convert-coupon-by-score service method. The parameter comes from
 * setAll and is read back by isAll when the Observable is requested.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class CouponByScoreApi extends BaseApi {
    private String params;

    public CouponByScoreApi() {
        setCache(false);
        setMethod("CouponByScoreApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    /**
     * Despite its prefix this is a plain getter. It returns null if setAll was never called, and
     * that null is what the service call receives.
     */
    public String isAll() {
        return params;
    }

    public void setAll(String params) {
        this.params = params;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.postconvertCouponByScore(isAll());
    }
}
