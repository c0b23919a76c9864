/*
 * Retrieves user info from an external host by passing a map of values to the service, and
 * attaches no token.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class GetUserinfoApi extends BaseApi {
    private Map<String,Object> params;

    public Map<String, Object> getAll() {
        return params;
    }

    public void setAll(Map<String,Object> params) {
        this.params = params;
    }

    public GetUserinfoApi() {
        setCache(false);
        setMethod("GetUserinfoApi");
        setBaseUrl("https://api.weixin.qq.com");
        // Sets the shared static header flag to false, unlike the other request classes here that
        // set it to true, so requests built afterwards see false until another constructor sets it
        // back.
        RxRetrofitApp.setIsheder(false);
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.Getuserinfo(getAll());
    }
}
