/*
 * Prepares a request for HttpPostService.postaddComment with one string argument set through
 * setAll. The constructor reads the stored token and fixes the cache, label and progress settings.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class AddCommentApi extends BaseApi {
    private String all;

    public AddCommentApi() {
        super();
        setCache(false);
        setMethod("AddCommentApi");
        // Unlike most requests here this sets the shared static flag to false, and later
        // requests inherit it.
        RxRetrofitApp.setIsheder(false);
        // The token value is read from SPUtils at construction, not when the request is sent.
        setTokean(String.valueOf(SPUtils.get("token", "")));
        setShowProgress(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    /**
     * 获取请求的Observable
     *
     * @param retrofit 获取retrofit对象
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Null goes out as the argument if setAll was skipped.
        return httpService.postaddComment(isAll());
    }
}
