/*
 * Posts a single string payload through postaddOrUpdateAppStudyRecordByUser. setAll stores it, and
 * getObservable reads it when the request layer passes in its Retrofit.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class OrUpdateAppStudyRecordByUserApi extends BaseApi {

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    /**
     * The token and flags are fixed here, at construction, so a token saved after this point is
     * not read by this instance.
     */
    public OrUpdateAppStudyRecordByUserApi() {
        setCache(false);
        setMethod("OrUpdateAppStudyRecordByUserApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postaddOrUpdateAppStudyRecordByUser(isAll());
    }
}
