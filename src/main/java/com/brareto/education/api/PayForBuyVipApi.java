/*
 * Wraps the POST postgetPayForBuyVip. The constructor sets caching off, the method name, the saved
 * token and the progress flag, and getObservable forwards the setAll payload.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class PayForBuyVipApi extends BaseApi {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public PayForBuyVipApi() {
        setCache(false);
        setMethod("PayForBuyVipApi");
        RxRetrofitApp.setIsheder(true);
        // String.valueOf turns whatever SPUtils returns into text before it becomes the token.
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is created on each call from the Retrofit passed in.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postgetPayForBuyVip(isAll());
    }
}
