/*
 * Builds the postupdateUserInfo request from the string set with setAll, with caching off, header
 * mode on and the stored appToken value.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdataUserInfoApi extends BaseApi {
    private String all;

    public UpdataUserInfoApi() {
        super();
        setCache(false);
        setMethod("postupdateUserInfo");
        RxRetrofitApp.setIsheder(true);                               //设置header开启
        setTokean(String.valueOf(SPUtils.get("appToken", "")));
    }

    /**
     * Null until setAll is called; getObservable reads it when it runs, so setAll has to come
     * first.
     */
    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpPostService.class)
                .postupdateUserInfo(isAll());
    }

}
