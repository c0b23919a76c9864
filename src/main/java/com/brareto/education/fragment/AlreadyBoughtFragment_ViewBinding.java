/*
 * Connects AlreadyBoughtFragment's bound fields to views found in the inflated layout and routes
 * taps on tv_state to onViewClicked; unbind reverses all of it.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadyBoughtFragment_ViewBinding<T extends AlreadyBoughtFragment> implements Unbinder {
  protected T target;

  private View tvStateClickView;

  @UiThread
  public AlreadyBoughtFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // tv_state is both a bound field and a click target, so the view is kept in tvStateClickView
    // for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateClickView = view;
    // DebouncingOnClickListener ignores further taps that come in before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.refresh = null;
    target.tvState = null;
    target.empty = null;

    tvStateClickView.setOnClickListener(null);
    tvStateClickView = null;

    this.target = null;
  }
}
