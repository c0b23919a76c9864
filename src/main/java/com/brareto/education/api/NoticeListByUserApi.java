/*
 * Fetches the notice list by user, posting one string along with the token read from preferences
 * when the object is created.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class NoticeListByUserApi extends BaseApi {
    /**
     * Holds the request string, which stays null until setAll is called and is read only through
     * isAll in getObservable.
     */
    private String params;

    public NoticeListByUserApi() {
        setCache(false);
        setMethod("NoticeListByUserApi");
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
            return httpService.postnoticeListByUser(isAll());
    }
}
