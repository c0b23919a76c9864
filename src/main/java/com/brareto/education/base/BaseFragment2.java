/*
 * onCreateView fixes the order createView, initView, initListener, so listeners are attached only
 * after the views are found. setUserVisibleHint calls lazyLoad only when the page turns visible
 * and its view already exists, so a visibility hint that arrives before the view is created
 * triggers no load.
 */
package com.brareto.education.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的Fragment父类: a page of a FragmentPagerAdapter that reloads (lazyLoad) each time it becomes
 * the visible page after its view was made; the first load is the subclass's own.
 */
public abstract class BaseFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView returns, which keeps lazyLoad away from views that
        // don't exist yet.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void lazyLoad();
}
