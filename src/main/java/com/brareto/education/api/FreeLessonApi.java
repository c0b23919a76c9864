/*
 * Builds the postFreeLesson request, which takes no arguments, with caching off; unlike most
 * requests here it calls neither setIsheder nor setTokean itself.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class FreeLessonApi extends BaseApi {
    private String all;

    public FreeLessonApi() {
        super();
        setCache(false);
        setMethod("FreeLessonApi");
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new HttpPostService proxy is created from the given Retrofit on every call.
        return retrofit.create(HttpPostService.class)
                .postFreeLesson();
    }

}
