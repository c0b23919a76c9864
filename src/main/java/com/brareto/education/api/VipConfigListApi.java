/*
 * Issues postgetVipConfigList through HttpPostService as a BaseApi request with no arguments. The
 * constructor turns off caching, turns on progress display and passes the stored token to
 * setTokean.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description 用户支付界面配置信息
 */
public class VipConfigListApi extends BaseApi {

    private String all;

    public VipConfigListApi() {
        setCache(false);
        setMethod("VipConfigListApi");
        RxRetrofitApp.setIsheder(true);
        // The token is read at construction time, not per request.
        setTokean(String.valueOf(SPUtils.get("token", "")));
        setShowProgress(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Retrofit generates this implementation from the interface annotations.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postgetVipConfigList();
    }

}
