/*
 * Sends the string stored by setAll to postRecentHotComments as a POST and returns that call's
 * Observable to the request layer.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class RecentHotCommentsApi extends BaseApi {
    /**
     * Payload field, which is still null if getObservable runs before setAll.
     */
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public RecentHotCommentsApi() {
        setCache(false);
        setMethod("RecentHotCommentsApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new HttpPostService proxy comes from the supplied Retrofit on each call.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postRecentHotComments(isAll());
    }
}
