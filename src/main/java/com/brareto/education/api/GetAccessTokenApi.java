/*
 * Requests an access token from an external host instead of the default base URL, sending a map of
 * values. Unlike most sibling classes, it stores a Map rather than a String.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class GetAccessTokenApi extends BaseApi {
    private Map<String,Object> params;

    public Map<String, Object> getAll() {
        return params;
    }

    public void setAll(Map<String,Object> params) {
        this.params = params;
    }

    public GetAccessTokenApi() {
        setCache(false);
        setMethod("GetAccessTokenApi");
        // Although it moves to a different base URL, this class still sets the shared header flag
        // to true and attaches the app's stored token.
        setBaseUrl("https://api.weixin.qq.com");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.getAccessToken(getAll());
    }
}
