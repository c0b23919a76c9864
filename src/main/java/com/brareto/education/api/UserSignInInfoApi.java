/*
 * Makes postUserSignInInfo on HttpPostService available as a BaseApi request. One string argument,
 * stored via setAll, is forwarded when the framework requests the Observable. Everything else is
 * set in the constructor.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 用户签到补签信息
 */
public class UserSignInInfoApi extends BaseApi {
    private String all;

    public UserSignInInfoApi() {
        setCache(false);
        setMethod("UserSignInInfoApi");
        RxRetrofitApp.setIsheder(true);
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
        // The argument is read now, so a later setAll has no effect on this Observable.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postUserSignInInfo(isAll());
    }

}
