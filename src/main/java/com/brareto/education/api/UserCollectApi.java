/*
 * Builds the postqueryUserCollect request from the string set with setAll, with caching off,
 * header mode on and the stored appToken value.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UserCollectApi extends BaseApi {
    private String all;

    public UserCollectApi() {
        super();
        setCache(false);
        setMethod("postqueryUserCollect");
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
        // The string from setAll is read here, at build time, so setting it afterwards does not
        // change this call.
        return retrofit.create(HttpPostService.class)
                .postqueryUserCollect(isAll());
    }

}
