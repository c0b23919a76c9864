/*
 * Queries the common feedback questions by posting one string parameter, attaching the stored
 * token and turning the shared header flag on before the call is built.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class FeedBackCommonQuestionApi extends BaseApi {
    private String params;

    public FeedBackCommonQuestionApi() {
        setCache(false);
        setMethod("FeedBackCommonQuestionApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    public String isAll() {
        return params;
    }

    public void setAll(String params) {
        this.params = params;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            // The string is passed exactly as it was set, so any formatting of its contents is the
            // caller's job.
            return httpService.postqueryFeedBackCommonQuestion(isAll());
    }
}
