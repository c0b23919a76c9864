/*
 * Builds the postquerySelectionLessonSecond request from the string set with setAll, with caching
 * off and no header or token setup.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class SelectionLessonApi extends BaseApi {
    private String all;

    public SelectionLessonApi() {
        super();
        setCache(false);
        setMethod("SelectionLessonApi");
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Sends null unless setAll was called before this runs.
        return retrofit.create(HttpPostService.class)
                .postquerySelectionLessonSecond(isAll());
    }

}
