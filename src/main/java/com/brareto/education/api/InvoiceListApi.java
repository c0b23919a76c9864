/*
 * Request object for the rx-retrofit library. Construction disables caching, sets the method name,
 * turns on the global header flag, and copies the stored token. When the library asks for the
 * observable, the value held in all goes to postqueryInvoiceByUserId.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The user's paid course orders with their invoice state (InvoiceManagementActivity).
 */
public class InvoiceListApi extends BaseApi {
    private String all;

    public InvoiceListApi() {
        super();
        setCache(false);
        setMethod("InvoiceListApi");
        RxRetrofitApp.setIsheder(true);                               //设置header开启
        setTokean(String.valueOf(SPUtils.get("token", "")));
    }

    /**
     * Getter for all despite its name. It returns null until setAll runs, and its value goes to
     * the request unchanged.
     */
    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpPostService.class)
                .postqueryInvoiceByUserId(isAll());
    }

}
