/*
 * Calls postscoreDetail with the string stored by setAll and returns its Observable.
 * setCache(false) and setShowProgress(true) are applied at construction.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class ScoreDetailListApi extends BaseApi {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public ScoreDetailListApi() {
        setCache(false);
        setMethod("ScoreDetailListApi");
        RxRetrofitApp.setIsheder(true);
        // String.valueOf converts whatever SPUtils returns for the key "token" into the token
        // string.
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is created anew from the given Retrofit at each call.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postscoreDetail(isAll());
    }
}
