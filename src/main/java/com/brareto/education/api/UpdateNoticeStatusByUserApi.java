/*
 * Posts the string stored by setAll to postupdateNoticeStatusByUser. The constructor applies the
 * BaseApi settings and the saved token, and getObservable builds the service and returns its
 * Observable.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateNoticeStatusByUserApi extends BaseApi {
    /**
     * Payload that is null until setAll runs and is then passed on unchanged.
     */
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public UpdateNoticeStatusByUserApi() {
        setCache(false);
        setMethod("UpdateNoticeStatusByUserApi");
        // This is a static call, so it is not scoped to this instance, and it is repeated at every
        // construction.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postupdateNoticeStatusByUser(isAll());
    }
}
