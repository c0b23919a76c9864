/*
 * Sends a batch removal of collection entries, posting the string from setAll with caching off,
 * the progress display on and the stored token attached.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class DeleteCollectionByBatchIdsApi extends BaseApi {
    private String params;

    public DeleteCollectionByBatchIdsApi() {
        setCache(false);
        setMethod("DeleteCollectionByBatchIdsApi");
        RxRetrofitApp.setIsheder(true);
        // String.valueOf converts the preference value to text before it is passed on, and the
        // value used is the one stored at construction time.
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
            return httpService.postdeleteCollectionByBatchIds(isAll());
    }
}
