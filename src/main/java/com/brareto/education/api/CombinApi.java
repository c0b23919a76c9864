package com.brareto.education.api;

import com.brareto.education.Interface.HttpPostService;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import rx.Observable;

/**
 * Each request method resets cache and method name before calling doHttpDeal, because values set
 * by an earlier call stay on the instance.
 */
public class CombinApi extends HttpManagerApi {

    private Gson gson;

    public CombinApi(HttpOnNextListener subscriberOnNextListener, RxAppCompatActivity context) {
        super(subscriberOnNextListener, context);
        gson = new Gson();
        setCache(false);
        setShowProgress(true);
    }

    /**
     * Turns cache on, but every request method below sets it back to false before sending.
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
        setMethod("AppFiftyToneGraph/videoLink");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.getAllVedioBy(xmlBody);
        doHttpDeal(observable);
    }

    /**
     * 用户登录
     */
    public void postUserLogin(String xmlBody){
        setCache(false);
        setMethod("userLogin");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postUerLogin(xmlBody);
        doHttpDeal(observable);
    }
    /**
     * The argument is not used; httpService.getSts() is called with no arguments.
     */
    public void getSts(String xmlBody){
        setCache(false);
        setMethod("getSts");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.getSts();
        doHttpDeal(observable);
    }


}
