/*
 * Builds the postexchangeActivationCode request from the string set with setAll. The constructor
 * turns caching off, sets setShowProgress false, turns header mode on and passes the stored
 * appToken value.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class ExchangeActivationCodeApi extends BaseApi {
    private String all;

    public ExchangeActivationCodeApi() {
        super();
        setCache(false);
        setMethod("ExchangeActivationCodeApi");
        setShowProgress(false);
        RxRetrofitApp.setIsheder(true);                               //设置header开启
        setTokean(String.valueOf(SPUtils.get("appToken", "")));
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The string is taken when the observable is built, so a setAll after that has no effect
        // on this call.
        return retrofit.create(HttpPostService.class)
                .postexchangeActivationCode(isAll());
    }

}
