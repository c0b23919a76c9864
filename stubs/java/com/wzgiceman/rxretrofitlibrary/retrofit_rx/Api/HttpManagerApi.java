package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * Stand-in for the RxRetrofit library's self-sending api: a subclass builds its Observable from
 * getRetrofit() and sends it with doHttpDeal, results going to the listener given here.
 */
public class HttpManagerApi extends BaseApi {
    private final HttpManager manager;

    public HttpManagerApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity) {
        manager = new HttpManager(onNextListener, activity);
    }

    public HttpManagerApi(HttpOnNextSubListener onNextSubListener, RxAppCompatActivity activity) {
        manager = new HttpManager(onNextSubListener, activity);
    }

    /** Never called: this api sends its own Observables through doHttpDeal(Observable). */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        throw new UnsupportedOperationException();
    }

    protected Retrofit getRetrofit() {
        return manager.retrofit(this);
    }

    protected void doHttpDeal(Observable observable) {
        manager.deal(observable, this);
    }
}
