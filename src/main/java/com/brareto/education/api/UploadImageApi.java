/*
 * Request object that sends one multipart part. The constructor turns off caching, enables the
 * header and the progress display, and stores the saved token. setFile has to run before the
 * library calls getObservable, which creates HttpUploadService and passes the part.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpUploadService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Sends file via HttpUploadService.uploadImage; the answer carries the picture's address as "url".
 */
public class UploadImageApi extends BaseApi {
    private MultipartBody.Part file;

    public void setFile(MultipartBody.Part file) {
        this.file = file;
    }

    public UploadImageApi() {
        setCache(false);
        setMethod("UploadImageApi");
        // This is a static setting on RxRetrofitApp, so it applies beyond this one request.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("token","")));
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpUploadService service = retrofit.create(HttpUploadService.class);
        return service.uploadImage(file);
    }
}
