/*
 * Calls the notice-sum-by-user service method. The constructor prepares the token, header flag,
 * progress and caching, and getObservable posts the stored string.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class NoticeSumByUserApi extends BaseApi {
    private String params;

    /**
     * Each new instance rereads the token, so create a fresh object per request rather than
     * reusing an old one after the token changes.
     */
    public NoticeSumByUserApi() {
        setCache(false);
        setMethod("NoticeSumByUserApi");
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
            return httpService.postnoticeSumByUser(isAll());
    }
}
