/*
 * Assigns VideoActivity's tab and viewpager fields from the layout by id, checking that each view
 * has the expected type. unbind clears both fields and the target, and throws if it is called
 * again.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.NoScrollViewPager;

/**
 * Binds no click listeners, so unbind only needs to null the two fields and release the target.
 */
public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tab = null;
        target.viewpager = null;

        this.target = null;
    }
}
