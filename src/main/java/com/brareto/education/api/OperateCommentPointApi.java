/*
 * Issues the comment point operation as a POST. The payload set through setAll is read only when
 * getObservable runs, so it must be set before getObservable is called.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class OperateCommentPointApi extends BaseApi {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public OperateCommentPointApi() {
        setCache(false);
        setMethod("OperateCommentPointApi");
        // This is a static call on RxRetrofitApp, so its effect is not tied to this instance and
        // it runs again at every construction.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postoperateCommentPoint(isAll());
    }
}
