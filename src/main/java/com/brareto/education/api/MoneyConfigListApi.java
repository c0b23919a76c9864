/*
 * Loads the money configuration list through a service method that takes no arguments. params can
 * be set but is never read during the request.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class MoneyConfigListApi extends BaseApi {
    private String params;

    public MoneyConfigListApi() {
        setCache(false);
        setMethod("MoneyConfigListApi");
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
            // Unlike most sibling classes, this one does not call isAll here, so the request is
            // the same whatever string was stored.
            return httpService.postgetMoneyConfigList();
    }
}
