/*
 * Retrofit declaration that posts one multipart file part to an upload path and emits the reply as
 * an RxJava String Observable.
 */
package com.brareto.education.Interface;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HttpUploadService {
    @Multipart
    @POST("/renren-fast/app/oss/upload")
    Observable<String> uploadImage(@Part MultipartBody.Part file);
}
