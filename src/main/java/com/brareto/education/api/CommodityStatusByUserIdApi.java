/*
 * Builds the request that posts one string parameter to the commodity-status-by-user service
 * method through the shared Retrofit framework. The caller stores the parameter with setAll, and
 * getObservable later reads it back through isAll.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class CommodityStatusByUserIdApi extends BaseApi {
    private String params;

    public CommodityStatusByUserIdApi() {
        setCache(false);
        setMethod("CommodityStatusByUserIdApi");
        RxRetrofitApp.setIsheder(true);
        // The token is read from preferences once, here, so a token saved after this object is
        // built is not sent with it.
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
            return httpService.postgetCommodityStatusByUserId(isAll());
    }
}
