/*
 * Builds the postLessonInfo request from the string set with setAll; the constructor applies the
 * stored appToken value and header mode, with setShowProgress false.
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.brareto.education.utlis.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class LessonInfoApi extends BaseApi {
    private String all;

    public LessonInfoApi() {
        super();
        setCache(false);                                               //设置不需要缓存
        setMethod("LessonInfoApi");                    //设置方法名
        setShowProgress(false);
        RxRetrofitApp.setIsheder(true);//先添加静态变量 设置header开启
        setTokean(String.valueOf(SPUtils.get("appToken", "")));  //设置tokean内容
    }

    /**
     * Null until setAll is called, and read only when getObservable runs, so set it before the
     * request is started.
     */
    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpPostService.class)
                .postLessonInfo(isAll());
    }

}
