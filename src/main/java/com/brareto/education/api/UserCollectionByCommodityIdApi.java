/*
 * Wraps the postgetUserCollectionByCommodityId call of HttpPostService as a BaseApi request. The
 * constructor fixes the request settings and reads the stored token. The caller then supplies the
 * argument through setAll, and getObservable builds the call from it.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description 用户收藏情况
 */
public class UserCollectionByCommodityIdApi extends BaseApi {

    /**
     * Sent as the only argument; null until setAll is called.
     */
    private String all;

    public UserCollectionByCommodityIdApi() {
        setCache(false);
        setMethod("UserCollectionByCommodityIdApi");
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
        return httpPostService.postgetUserCollectionByCommodityId(isAll());
    }

}
