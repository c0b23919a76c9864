/*
 * Describes the postAppBanner request for the Rx Retrofit layer: caching off, header mode on and
 * the stored appToken value, with getObservable building a call that takes no arguments.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class AppBannerApi extends BaseApi {
    private String all;

    public AppBannerApi() {
        super();
        setCache(false);
        RxRetrofitApp.setIsheder(true);                               //设置header开启
        // The stored value is read once, here, so a token saved after construction is not seen by
        // this object.
        setTokean(String.valueOf(SPUtils.get("appToken", "")));
        setMethod("postAppBanner");
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpPostService.class).postAppBanner();
    }

}
