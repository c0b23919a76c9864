/*
 * Wraps the postvalidSmsCode call of HttpPostService as a BaseApi request. The caller sets the
 * single string argument with setAll before the framework calls getObservable. Caching is off, and
 * the saved token goes to setTokean at construction.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description 验证短信验证码
 */
public class ValidSmsCodeApi extends BaseApi {

    /**
     * Null until setAll runs, and forwarded unchanged to the service method.
     */
    private String all;

    public ValidSmsCodeApi() {
        setCache(false);
        setMethod("ValidSmsCodeApi");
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
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postvalidSmsCode(isAll());
    }

}
