/*
 * Builds the postOnlinePreview request, which takes no arguments; the constructor turns header
 * mode on and passes the stored appToken value, and the all field is not sent.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class OnlinePreviewApi extends BaseApi {
    private String all;

    public OnlinePreviewApi() {
        super();
        setCache(false);                                               //设置不需要缓存
        setMethod("postOnlinePreview");                    //设置方法名
        RxRetrofitApp.setIsheder(true);                               //设置header开启
        // The token is read when the object is built, so a value stored later needs a new
        // OnlinePreviewApi.
        setTokean(String.valueOf(SPUtils.get("appToken", "")));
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
                .postOnlinePreview();
    }

}
