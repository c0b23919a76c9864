/*
 * Connects LearningRecordFragment's annotated fields to views found under a given root, and routes
 * clicks on the delete-all and state views to its onViewClicked. The constructor fills each field
 * and fails if a required id is missing or has the wrong type. unbind nulls those fields, removes
 * both click listeners, and may run only once per binding.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearningRecordFragment_ViewBinding<T extends LearningRecordFragment> implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listeners from these two views.
     */
    private View tvDeleteAllView;
    private View tvStateView;

    @UiThread
    public LearningRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListViewForScrollView.class);
        target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
        // Looked up as a plain View first so the same reference both fills the field and receives
        // the listener.
        View view = Utils.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onViewClicked'");
        target.tvDeleteAll = Utils.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
        tvDeleteAllView = view;
        // The debouncing listener filters rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
        target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
        tvStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listview1 = null;
        target.listview2 = null;
        target.tvDeleteAll = null;
        target.expandableListView = null;
        target.refresh = null;
        target.tvState = null;
        target.empty = null;

        // Removing the listeners drops the views' references back to the fragment.
        tvDeleteAllView.setOnClickListener(null);
        tvDeleteAllView = null;
        tvStateView.setOnClickListener(null);
        tvStateView = null;

        this.target = null;
    }
}
