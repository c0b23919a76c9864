/*
 * Issues postUserInviteList through HttpPostService as a BaseApi request. Construction applies the
 * fixed settings and the token, and setAll stores the single argument that getObservable forwards.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 我的邀请列表
 */
public class UserInviteListApi extends BaseApi {
    private String all;

    public UserInviteListApi() {
        setCache(false);
        setMethod("UserInviteListApi");
        // A static call, so what it sets is not tied to this instance.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token", "")));
        setShowProgress(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Retrofit generates the interface implementation from its annotations.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postUserInviteList(isAll());
    }

}
