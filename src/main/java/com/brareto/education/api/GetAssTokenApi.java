/*
 * Builds the getBitmap request from the string set with setJson. The constructor turns caching
 * off, sets setShowProgress true and turns header mode on, and it sets no token.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class GetAssTokenApi extends BaseApi {
    private String all;
    private  String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public GetAssTokenApi() {
        setCache(false);
        setMethod("GetAssTokenApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The json field, not all, is what is sent; it is null until setJson is called.
        return retrofit.create(HttpPostService.class)
                      .getBitmap(getJson());
    }
}
