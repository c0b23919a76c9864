package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import rx.Observable;

/** Stand-in for the RxRetrofit library's listener that is handed the prepared Observable itself. */
public interface HttpOnNextSubListener {
    void onNext(Observable observable, String method);
}
