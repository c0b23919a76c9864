/*
 * Sends the setAll payload to postsignIn and returns that call's Observable. The constructor sets
 * the BaseApi options and the token stored under "token".
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class SignInApi extends BaseApi {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public SignInApi() {
        setCache(false);
        setMethod("SignInApi");
        // This is a static call on RxRetrofitApp, so its effect is shared rather than held by this
        // instance.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is built on each call.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postsignIn(isAll());
    }
}
