/*
 * Posts the string held in params to the discover-info-by-id service method and returns the
 * resulting Observable for the caller to run.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class DiscoverInfoByIdApi extends BaseApi {
    private String params;

    public DiscoverInfoByIdApi() {
        setCache(false);
        setMethod("DiscoverInfoByIdApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    /**
     * Returns the raw parameter string with no check, so an unset value reaches the service as
     * null.
     */
    public String isAll() {
        return params;
    }

    public void setAll(String params) {
        this.params = params;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.postgetDiscoverInfoById(isAll());
    }
}
