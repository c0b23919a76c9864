/*
 * Requests the discover link by posting the caller's string to the service, with the same token,
 * progress and no-cache setup as its sibling request classes.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class DiscoverLinkApi extends BaseApi {
    private String params;

    public DiscoverLinkApi() {
        setCache(false);
        setMethod("DiscoverLinkApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        // The progress display stays on for every call made with this object, since nothing in
        // this class turns it off again.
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
            return httpService.postgetDiscoverLink(isAll());
    }
}
