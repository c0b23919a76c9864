/*
 * Builds the postLessonLoadMore request from the string set with setAll. The constructor turns
 * caching off, sets setShowProgress false, turns header mode on and passes the stored appToken
 * value.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class LessonLoadMoreInfoApi extends BaseApi {
    private String all;

    public LessonLoadMoreInfoApi() {
        super();
        setCache(false);
        setMethod("postLessonLoadMore");                    //设置方法名
        setShowProgress(false);
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("appToken", "")));
    }

    /**
     * Holds null until setAll runs; getObservable sends whatever is here at the moment it is
     * called.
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
                .postLessonLoadMore(isAll());
    }

}
