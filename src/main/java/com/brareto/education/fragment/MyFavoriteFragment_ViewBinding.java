/*
 * Binds MyFavoriteFragment's annotated view fields to views found by id in the inflated layout,
 * and routes taps on the delete-all view to onViewClicked through a debouncing click listener.
 * unbind undoes this: it nulls every bound field, removes the click listener and releases the
 * target. It can run only once.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFavoriteFragment_ViewBinding<T extends MyFavoriteFragment> implements Unbinder {
  protected T target;

  private View tvDeleteAllView;

  @UiThread
  public MyFavoriteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the layout or the view
    // has a different type.
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.tvRexiao = Utils.findRequiredViewAsType(source, R.id.tv_rexiao, "field 'tvRexiao'", TextView.class);
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onViewClicked'");
    target.tvDeleteAll = Utils.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
    // The view is kept here so unbind can remove its listener after the target's field has been
    // set to null.
    tvDeleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview1 = null;
    target.tvRenqi = null;
    target.tvRexiao = null;
    target.linearRank = null;
    target.refresh = null;
    target.tvDeleteAll = null;

    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;

    this.target = null;
  }
}
