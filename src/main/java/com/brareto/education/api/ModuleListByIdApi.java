/*
 * Fetches a module list by posting the string from setAll, with caching off and the progress
 * display on for every instance.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class ModuleListByIdApi extends BaseApi {
    private String params;

    public ModuleListByIdApi() {
        setCache(false);
        setMethod("ModuleListByIdApi");
        // This static call changes the flag for the whole framework, not just this request, so the
        // order in which request objects are constructed matters.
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
            return httpService.postgetModuleListById(isAll());
    }
}
