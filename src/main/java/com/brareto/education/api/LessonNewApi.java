/*
 * Builds the postNewLesson request from the string set with setAll, with caching off and header
 * mode on.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class LessonNewApi extends BaseApi {
    private String all;

    public LessonNewApi() {
        super();
        setCache(false);
        setMethod("LessonNewApi");
        // Header mode is switched on, but no setTokean call is made, so this object is given no
        // token value.
        RxRetrofitApp.setIsheder(true);                               //设置header开启

    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpPostService.class)
                .postNewLesson(isAll());
    }

}
