/*
 * Requests a batch deletion of study records. The single string given to setAll is handed
 * unchanged to the service's batch-delete method.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class DeleteAppStudyRecordByBatchIdsApi extends BaseApi {
    private String params;

    public DeleteAppStudyRecordByBatchIdsApi() {
        setCache(false);
        setMethod("DeleteAppStudyRecordByBatchIdsApi");
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    public String isAll() {
        return params;
    }

    /**
     * Call this before the request is started. getObservable reads the field at that moment, so a
     * later change has no effect on a call already built.
     */
    public void setAll(String params) {
        this.params = params;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
         HttpPostService httpService = retrofit.create(HttpPostService.class);
            return httpService.postdeleteAppStudyRecordByBatchIds(isAll());
    }
}
