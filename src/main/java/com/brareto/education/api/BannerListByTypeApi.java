/*
 * Supplies the Observable for HttpPostService.postgetBannerListByType, using the string argument
 * stored by setAll and settings fixed in the constructor.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class BannerListByTypeApi extends BaseApi {
    private String all;

    public BannerListByTypeApi() {
        super();
        setCache(false);
        setMethod("BannerListByTypeApi");
        // This is a static setter, so its value is shared by all request objects, and each request
        // constructor here overwrites it.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token", "")));
        setShowProgress(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    /**
     * 获取请求的Observable
     *
     * @param retrofit 获取retrofit对象
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A null argument is passed through unchanged if setAll was not called.
        return httpService.postgetBannerListByType(isAll());
    }
}
