/*
 * Binds six view fields of VipFreeListFragment from its inflated layout and sets no click
 * listeners. unbind nulls those fields and may run only once.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipFreeListFragment_ViewBinding<T extends VipFreeListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VipFreeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view is of another type, so
    // the inflated layout must hold all six ids.
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tv_zuixin, "field 'tvZuixin'", TextView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearRank = null;
    target.listview1 = null;
    target.refresh = null;
    target.tvZuixin = null;
    target.tvRenqi = null;
    target.tvPinglun = null;

    // Clearing target is what makes a later unbind call fail.
    this.target = null;
  }
}
