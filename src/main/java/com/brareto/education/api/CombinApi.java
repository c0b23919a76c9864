/*
 * Sends requests to a set of HttpPostService endpoints through one HttpManagerApi object whose
 * listener and activity are fixed at construction. Each public method follows the same steps: turn
 * caching off, set a method label, create the service from getRetrofit(), get the Observable for
 * one endpoint and hand it to doHttpDeal. The cache flag and label are state on the object, so
 * each call replaces what the previous call set. For example, calling postUserLogin and then
 * postAppNotice on one object moves the label from "userLogin" to "postAppNotice".
 */
package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import rx.Observable;

public class CombinApi extends HttpManagerApi {

    /**
     * Set only by the first constructor; after the HttpOnNextSubListener constructor it remains
     * null.
     */
    private Gson gson;

    /**
     * For an HttpOnNextListener, caching starts off and progress display is requested.
     */
    public CombinApi(HttpOnNextListener subscriberOnNextListener, RxAppCompatActivity context) {
        super(subscriberOnNextListener, context);
        gson = new Gson();
        setCache(false);
        setShowProgress(true);
    }

    /**
     * For an HttpOnNextSubListener, caching starts on and progress display is left to the
     * superclass. However, every request method below sets caching back to false before calling
     * doHttpDeal, so the initial true never applies to a request made through them.
     */
    public CombinApi(HttpOnNextSubListener subscriberOnNextListener, RxAppCompatActivity context) {
        super(subscriberOnNextListener, context);
        setCache(true);
    }


    /**
     * 获取视频对应的链接
     */
    public void postApi(boolean xmlBody) {
        setCache(false);
        // This label is path-like, where the other methods use a single word.
        setMethod("AppFiftyToneGraph/videoLink");
        // Retrofit builds a new proxy of the service interface on every call; nothing is kept
        // between calls.
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.getAllVedioBy(xmlBody);
        // Nothing is returned, so the caller keeps no handle on the Observable.
        doHttpDeal(observable);
    }

    /**
     * 用户登录
     */
    public void postUserLogin(String xmlBody){
        setCache(false);
        // The label differs from the Java method name here, while most other methods reuse their
        // own name.
        setMethod("userLogin");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postUerLogin(xmlBody);
        doHttpDeal(observable);
    }
    public void getSts(String xmlBody){
        setCache(false);
        setMethod("getSts");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.getSts();
        doHttpDeal(observable);
    }

    /**
     * 通知列表
     */
    public void postAppNotice() {
        setCache(false);
        setMethod("postAppNotice");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // The service method takes no parameters, so this method takes none either.
        Observable observable = httpService.postAppNotice();
        doHttpDeal(observable);
    }

    /**
     * 课程的课时列表（含用户的购买状态）
     */
    public void postOnlineLessonByUserIdAndCourseId(String xmlBody) {
        setCache(false);
        setMethod("postOnlineLessonByUserIdAndCourseId");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // xmlBody is forwarded unchanged; this method and the next differ only in endpoint and
        // label.
        Observable observable = httpService.postOnlineLessonByUserIdAndCourseId(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 模块的课时列表（含用户的购买状态）
     */
    public void postOnlineLessonByUserIdAndCourseId2(String xmlBody) {
        setCache(false);
        setMethod("postOnlineLessonByUserIdAndCourseId2");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postOnlineLessonByUserIdAndCourseId2(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 申请发票
     */
    public void postaddInvoicetByUserId(String xmlBody) {
        setCache(false);
        setMethod("postaddInvoicetByUserId");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postaddInvoicetByUserId(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 观看历史
     */
    public void postWatchHistoryByUserId(String xmlBody) {
        setCache(false);
        setMethod("postWatchHistoryByUserId");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // This is one of three history methods, alongside queryWatchHistoryByUserIdForLesson and
        // queryWatchHistoryByUserIdForFreeLesson, and each has its own endpoint and label.
        Observable observable = httpService.postWatchHistoryByUserId(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 已报课程
     */
    public void postOnlineLessonByUserId(String xmlBody) {
        setCache(false);
        setMethod("postOnlineLessonByUserId");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postOnlineLessonByUserId(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 收藏的精选课程
     */
    public void postUserCollectByuserId(String xmlBody) {
        setCache(false);
        setMethod("postUserCollectByuserId");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // This method and queryUserCollectByuserIdForFreeLesson follow the same steps but call
        // separate endpoints.
        Observable observable = httpService.postUserCollectByuserId(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 收藏的免费课程
     */
    public void queryUserCollectByuserIdForFreeLesson(String xmlBody) {
        setCache(false);
        setMethod("queryUserCollectByuserIdForFreeLesson");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.queryUserCollectByuserIdForFreeLesson(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 精选课程的观看历史
     */
    public void queryWatchHistoryByUserIdForLesson(String xmlBody) {
        setCache(false);
        setMethod("queryWatchHistoryByUserIdForLesson");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.queryWatchHistoryByUserIdForLesson(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 免费课程的观看历史
     */
    public void queryWatchHistoryByUserIdForFreeLesson(String xmlBody) {
        setCache(false);
        setMethod("queryWatchHistoryByUserIdForFreeLesson");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.queryWatchHistoryByUserIdForFreeLesson(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 免费课程的视频列表
     */
    public void postFreeLessonInfoById(String xmlBody) {
        setCache(false);
        setMethod("postFreeLessonInfoById");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // This is paired with postFreeLessonLoadMore, which sends its own xmlBody to a different
        // endpoint. No paging state is kept here, so the caller must build each body.
        Observable observable = httpService.postFreeLessonInfoById(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 免费课程的视频列表，下一页
     */
    public void postFreeLessonLoadMore(String xmlBody) {
        setCache(false);
        setMethod("postFreeLessonLoadMore");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postFreeLessonLoadMore(xmlBody);
        doHttpDeal(observable);
    }
}
