/*
 * Posts a single string to the get-by-id service method and returns its Observable. The
 * constructor prepares the token, header flag, progress and no-cache settings.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class GetByIdApi extends BaseApi {
    private String params;

    public GetByIdApi() {
        setCache(false);
        setMethod("GetByIdApi");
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
            // Because params is read here, setAll must run before the Observable is requested;
            // otherwise the service receives null.
            return httpService.postgetById(isAll());
    }
}
