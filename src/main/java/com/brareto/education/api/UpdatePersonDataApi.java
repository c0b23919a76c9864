/*
 * Sends one string payload to postUpdatePersonData. setAll must run before getObservable, which is
 * where the payload is read and handed to HttpPostService.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdatePersonDataApi extends BaseApi {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public UpdatePersonDataApi() {
        setCache(false);
        setMethod("UpdatePersonDataApi");
        RxRetrofitApp.setIsheder(true);
        // String.valueOf turns whatever SPUtils returns for "token" into text, and this happens
        // only once, at construction.
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new proxy is built on each call from the supplied Retrofit.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postUpdatePersonData(isAll());
    }
}
