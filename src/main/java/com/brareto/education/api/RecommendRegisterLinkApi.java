/*
 * Wraps postgetRecommendRegisterLink around one string payload that is set through setAll and read
 * only when getObservable runs, so it must be set before the request starts.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class RecommendRegisterLinkApi extends BaseApi {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    /**
     * All BaseApi settings and the token are fixed at construction, so a token saved afterwards is
     * not read by this instance.
     */
    public RecommendRegisterLinkApi() {
        setCache(false);
        setMethod("RecommendRegisterLinkApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is built on each call from the supplied Retrofit.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postgetRecommendRegisterLink(isAll());
    }
}
