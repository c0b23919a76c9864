/*
 * Posts the caller's string to the login-or-register service method. The constructor applies the
 * stored token, the shared header flag, the progress display and the no-cache setting.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class LoginOrRegisterApi extends BaseApi {
    private String params;

    public LoginOrRegisterApi() {
        setCache(false);
        setMethod("LoginOrRegisterApi");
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
            // The whole request body is the single string; this class neither builds nor checks
            // it.
            return httpService.postloginOrRegister(isAll());
    }
}
