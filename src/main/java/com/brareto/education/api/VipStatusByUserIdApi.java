/*
 * Wraps postgetVipStatusByUserId of HttpPostService in a BaseApi request and passes it the string
 * that setAll stored. Caching is off, progress display is on, and the token is read when the
 * object is built.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description vip 会员状态
 */
public class VipStatusByUserIdApi extends BaseApi {

    private String all;

    public VipStatusByUserIdApi() {
        setCache(false);
        setMethod("VipStatusByUserIdApi");
        // A static call, not bound to this instance.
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

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Retrofit builds the service implementation from the annotations on HttpPostService.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postgetVipStatusByUserId(isAll());
    }

}
