/*
 * Builds the getSts request from the string set with setAll, with caching off and no setIsheder or
 * setTokean call.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetNewToken extends BaseApi {
    private String all;

    public GetNewToken() {
        setCache(false);
        setMethod("GetNewToken");
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Passes null if setAll has not been called first.
        return retrofit.create(HttpPostService.class)
                      .getSts(isAll());
    }
}
