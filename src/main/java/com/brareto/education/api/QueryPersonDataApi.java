/*
 * Calls postqueryPersonData with one string payload. setAll stores it, the constructor applies the
 * request settings and the saved token, and getObservable builds the service and returns its
 * Observable.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class QueryPersonDataApi extends BaseApi {
        private String all;

        public String isAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

    public QueryPersonDataApi() {
        setCache(false);
        setMethod("QueryPersonDataApi");
        RxRetrofitApp.setIsheder(true);
        // The token is captured once at construction, so a token saved later is not seen unless
        // setTokean is called again.
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.postqueryPersonData(isAll());
    }
}
