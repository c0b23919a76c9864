/*
 * Requests postrecommendList through HttpPostService after the constructor configures caching,
 * method name, token and progress. The service call takes no argument.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class RecommendApi extends BaseApi {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    /**
     * The settings, including the token read from SPUtils, are fixed at construction.
     */
    public RecommendApi() {
        setCache(false);
        setMethod("RecommendApi");
        // This is a static call, so its effect is not scoped to this instance.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postrecommendList();
    }
}
