/*
 * Creates a goods order by posting the string set through setAll to the service, using the same
 * set-then-subscribe pattern as the other request classes in this package.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class CreateGoodsOrderApi extends BaseApi {
    private String params;

    public CreateGoodsOrderApi() {
        setCache(false);
        // The method name is only a label passed to BaseApi; the endpoint actually called is
        // chosen in getObservable.
        setMethod("CreateGoodsOrderApi");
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
            return httpService.postcreateGoodsOrder(isAll());
    }
}
