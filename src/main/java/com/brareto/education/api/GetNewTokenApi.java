/*
 * Asks the service for a new token using the string set through setAll, while the constructor
 * still attaches the currently stored token to the request.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class GetNewTokenApi extends BaseApi {
    private String params;

    public GetNewTokenApi() {
        setCache(false);
        setMethod("GetNewTokenApi");
        RxRetrofitApp.setIsheder(true);
        // The token sent is the one saved before construction; storing a new token from the
        // response is not done in this class.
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
            return httpService.getNewToken(isAll());
    }
}
