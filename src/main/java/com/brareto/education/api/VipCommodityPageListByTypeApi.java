/*
 * Turns postVipCommodityPageListByType on HttpPostService into a BaseApi request whose argument is
 * the string stored by setAll. Caching is disabled and progress display is enabled in the
 * constructor.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 按讲义查询vip课程
 */
public class VipCommodityPageListByTypeApi extends BaseApi {
    /**
     * Passed as the only argument; null when setAll was not called.
     */
    private String all;

    public VipCommodityPageListByTypeApi() {
        setCache(false);
        setMethod("VipCommodityPageListByTypeApi");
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
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        // Read here, so setAll must come before the framework calls this.
        return httpPostService.postVipCommodityPageListByType(isAll());
    }

}
