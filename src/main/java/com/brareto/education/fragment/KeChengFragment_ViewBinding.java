/*
 * Assigns KeChengFragment's six @BindView fields, including tvDeleteAll, from the inflated view,
 * and clears them on unbind. The constructor uses Utils.findRequiredViewAsType, so a layout
 * without one of these ids, or with a view of another type, fails at bind time.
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

public class KeChengFragment_ViewBinding<T extends KeChengFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KeChengFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.tvRexiao = Utils.findRequiredViewAsType(source, R.id.tv_rexiao, "field 'tvRexiao'", TextView.class);
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings are already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview1 = null;
    target.tvRenqi = null;
    target.tvRexiao = null;
    target.linearRank = null;
    // Clearing refresh is what the fragment's callbacks use to ignore replies that arrive after
    // the view is destroyed.
    target.refresh = null;
    target.tvDeleteAll = null;

    this.target = null;
  }
}
