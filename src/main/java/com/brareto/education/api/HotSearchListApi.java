/*
 * Loads the hot-search list through a service call with no arguments, using the same token,
 * header-flag and progress setup as the parameterised classes.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class HotSearchListApi extends BaseApi {
    private String params;

    public HotSearchListApi() {
        setCache(false);
        setMethod("HotSearchListApi");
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
            // params is not sent, because posthotSearchlist takes nothing, so setAll has no effect
            // on this request.
            return httpService.posthotSearchlist();
    }
}
