/*
 * Calls postqueryMySynData with the string held in all. The caller sets it with setAll, and then
 * the request layer calls getObservable with its Retrofit.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class QueryMySynDataApi extends BaseApi {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public QueryMySynDataApi() {
        setCache(false);
        setMethod("QueryMySynDataApi");
        // This is a static call on RxRetrofitApp, so its effect is not owned by this instance, and
        // it repeats at every construction.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postqueryMySynData(isAll());
    }
}
