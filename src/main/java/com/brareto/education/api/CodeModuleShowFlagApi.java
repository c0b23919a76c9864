/*
 * Describes the postqueryActivationCodeModuleShowFlag request, which takes no arguments. The
 * constructor turns caching off, sets setShowProgress false, turns header mode on and passes the
 * stored appToken value.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class CodeModuleShowFlagApi extends BaseApi {
    private String all;

    public CodeModuleShowFlagApi() {
        super();
        setCache(false);
        setMethod("CodeModuleShowFlagApi");
        setShowProgress(false);
        RxRetrofitApp.setIsheder(true);
        // String.valueOf turns whatever SPUtils returns into text, and the value is read only when
        // this object is built.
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
                .postqueryActivationCodeModuleShowFlag();
    }

}
