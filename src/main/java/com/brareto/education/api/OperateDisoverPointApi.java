/*
 * Wraps the POST postoperateDisoverPoint. The constructor fixes the caching, method name, token
 * and progress settings on BaseApi, and getObservable sends the string stored by setAll.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class OperateDisoverPointApi extends BaseApi {
    /**
     * Payload string. It is null until setAll runs and is passed unchanged to the service call.
     */
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public OperateDisoverPointApi() {
        setCache(false);
        setMethod("OperateDisoverPointApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Retrofit builds a new HttpPostService proxy each time this runs.
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postoperateDisoverPoint(isAll());
    }
}
