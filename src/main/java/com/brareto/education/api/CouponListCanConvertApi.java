/*
 * Requests the list of coupons that can be converted, posting one string parameter with the stored
 * token attached and caching turned off.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class CouponListCanConvertApi extends BaseApi {
    private String params;

    public CouponListCanConvertApi() {
        setCache(false);
        setMethod("CouponListCanConvertApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    public String isAll() {
        return params;
    }

    public void setAll(String params) {
        this.params = params;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         // Retrofit builds a proxy implementation of HttpPostService on each call, and no request
         // is sent until the returned Observable is subscribed.
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.postqueryCouponListCanConvert(isAll());
    }
}
