/*
 * Posts the setAll payload to postRecommendCommodityByType. The constructor applies the BaseApi
 * settings and the saved token, and getObservable builds the service from the given Retrofit.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class RecommendCommodityByTypeApi extends BaseApi {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public RecommendCommodityByTypeApi() {
        setCache(false);
        setMethod("RecommendCommodityByTypeApi");
        RxRetrofitApp.setIsheder(true);
        // The token is read only once, here.
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // isAll hands over the field as it is, so null goes through when setAll was skipped.
        return service.postRecommendCommodityByType(isAll());
    }
}
