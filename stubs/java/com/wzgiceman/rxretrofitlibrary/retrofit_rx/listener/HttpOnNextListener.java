package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/** Stand-in for the RxRetrofit library's result listener; both calls come on the main thread. */
public interface HttpOnNextListener {
    /** result is the raw response body, method the api's getMethod() when it was sent. */
    void onNext(String result, String method);

    void onError(ApiException e, String method);
}
