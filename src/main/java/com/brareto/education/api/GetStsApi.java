/*
 * Fetches STS data through a service method that takes no arguments, so the params field and its
 * accessors have no effect on the request.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetStsApi extends BaseApi {
    private String params;

    /**
     * No token is attached, and the shared header flag is left as the previously constructed
     * request set it.
     */
    public GetStsApi() {
        setCache(false);
        setMethod("GetStsApi");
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
            return httpService.getSts();
    }
}
