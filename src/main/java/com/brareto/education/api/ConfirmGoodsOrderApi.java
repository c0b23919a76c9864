/*
 * Wraps the confirm-goods-order call. The constructor disables caching, turns on the progress
 * display and attaches the stored token, and getObservable posts the string set through setAll.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class ConfirmGoodsOrderApi extends BaseApi {
    private String params;

    public ConfirmGoodsOrderApi() {
        setCache(false);
        setMethod("ConfirmGoodsOrderApi");
        // The header flag lives statically on RxRetrofitApp, not on this object, so it is shared
        // across request objects and holds whatever the last constructor set.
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
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.postconfirmGoodsOrder(isAll());
    }
}
