/*
 * Sends one string payload to postgetPayMoneyInfo. The value must be stored with setAll before
 * getObservable runs, because it is read only there.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class PayMoneyInfoApi extends BaseApi {

    /**
     * Holds the payload between setAll and getObservable and starts as null.
     */
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public PayMoneyInfoApi() {
        setCache(false);
        setMethod("PayMoneyInfoApi");
        // This is a static call, so it is not scoped to this request and runs again on each
        // construction.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postgetPayMoneyInfo(isAll());
    }
}
