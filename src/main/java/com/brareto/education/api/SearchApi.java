/*
 * Sends the setAll payload to postSearch. Unlike the other request classes here, the constructor
 * does not call setShowProgress, so BaseApi's own setting applies.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class SearchApi extends BaseApi {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public SearchApi() {
        setCache(false);
        setMethod("SearchApi");
        // This is a static call, so it is not scoped to this instance and is repeated on each
        // construction.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Passes null if setAll was never called.
        return service.postSearch(isAll());
    }
}
