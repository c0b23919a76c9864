/*
 * Base fragment that inflates fragment_base as its view and listens for HTTP results: onNext logs
 * each response body and onError does nothing, so subclasses override both to react.
 */
package com.brareto.education.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brareto.education.R;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

/**
 * 基于Fragment的父类
 */
public class BaseFragment extends Fragment implements HttpOnNextListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached to container here.
        return inflater.inflate(R.layout.fragment_base, null);
    }

    @Override
    public void onNext(String resulte, String method) {
        Log.e("tag", resulte);
    }

    @Override
    public void onError(ApiException e, String method) {

    }
}
