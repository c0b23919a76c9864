package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.app.ProgressDialog;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the RxRetrofit library's sender. Each send builds the api's Observable afresh,
 * runs it on an io thread, ties it to the activity until DESTROY, shows a progress dialog if the
 * api asks for one, and reports the raw body or an ApiException to the listener on the main thread,
 * tagged with the api's method as it was when sent.
 */
public class HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(new BackendInterceptor())
            .build();
    private HttpOnNextListener onNextListener;
    private HttpOnNextSubListener onNextSubListener;
    private final RxAppCompatActivity activity;

    public HttpManager(HttpOnNextListener onNextListener, RxAppCompatActivity activity) {
        this.onNextListener = onNextListener;
        this.activity = activity;
    }

    public HttpManager(HttpOnNextSubListener onNextSubListener, RxAppCompatActivity activity) {
        this.onNextSubListener = onNextSubListener;
        this.activity = activity;
    }

    public void doHttpDeal(BaseApi api) {
        deal(api.getObservable(retrofit(api)), api);
    }

    /** A Retrofit for the api's base URL; with the header flag on, requests carry its token as "token". */
    public Retrofit retrofit(BaseApi api) {
        OkHttpClient client = CLIENT;
        if (RxRetrofitApp.isIsheder()) {
            final String token = api.getTokean() == null ? "" : api.getTokean();
            client = CLIENT.newBuilder().addInterceptor(chain ->
                    chain.proceed(chain.request().newBuilder().header("token", token).build())).build();
        }
        return new Retrofit.Builder().baseUrl(api.getBaseUrl()).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @SuppressWarnings("unchecked")
    public void deal(Observable observable, BaseApi api) {
        final String method = api.getMethod();
        Observable<Object> prepared = ((Observable<Object>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        if (onNextSubListener != null) {
            onNextSubListener.onNext(prepared, method);
            return;
        }
        final ProgressDialog dialog = api.isShowProgress() ? ProgressDialog.show(activity, null, "加载中...") : null;
        // Every failure goes straight to onError, with no retry and no fallback to a cached
        // answer, unlike the library's subscriber, which retries network errors.
        prepared.subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object body) {
                onNextListener.onNext(String.valueOf(body), method);
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                onNextListener.onError(new ApiException(e), method);
            }

            @Override
            public void onCompleted() {
                dismiss();
            }

            private void dismiss() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
