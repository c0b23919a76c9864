/*
 * Wraps postVipCommodityList of HttpPostService as a BaseApi request. getObservable calls it with
 * no arguments, and the constructor turns off caching, turns on progress display and sets the
 * saved token.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description 获取互动课程VIP商品列表信息
 */
public class VipCommodityListApi extends BaseApi {

    private String all;

    public VipCommodityListApi() {
        setCache(false);
        setMethod("VipCommodityListApi");
        // A static call, so what it sets is not tied to this instance.
        RxRetrofitApp.setIsheder(true);
        // The token is read once, when the object is built.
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
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postVipCommodityList();
    }

}
