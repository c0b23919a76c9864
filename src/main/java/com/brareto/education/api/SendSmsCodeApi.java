/*
 * Calls postsendSmsCode with the string stored by setAll. The token, caching and progress settings
 * are applied in the constructor before any request.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class SendSmsCodeApi extends BaseApi {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public SendSmsCodeApi() {
        setCache(false);
        setMethod("SendSmsCodeApi");
        RxRetrofitApp.setIsheder(true);
        // The token is read once, so a token saved later needs another setTokean call or a new
        // instance.
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Passes null if setAll was skipped.
        return service.postsendSmsCode(isAll());
    }
}
