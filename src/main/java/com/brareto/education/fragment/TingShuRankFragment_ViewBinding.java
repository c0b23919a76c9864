/*
 * Binds TingShuRankFragment's list, sort tabs, linear_rank bar and refresh layout from the
 * inflated view into its fields, and sends clicks on tv_renqi and tv_rexiao to onViewClicked.
 * unbind nulls those fields, drops the tab listeners and can be called only once per binding.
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

public class TingShuRankFragment_ViewBinding<T extends TingShuRankFragment> implements Unbinder {
  protected T target;

  /**
   * Tab views are held here so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View renqiView;

  private View rexiaoView;

  @UiThread
  public TingShuRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_renqi, "field 'tvRenqi' and method 'onViewClicked'");
    target.tvRenqi = Utils.castView(view, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    renqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rexiao, "field 'tvRexiao' and method 'onViewClicked'");
    target.tvRexiao = Utils.castView(view, R.id.tv_rexiao, "field 'tvRexiao'", TextView.class);
    rexiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of this method, so a repeated unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview1 = null;
    target.tvRenqi = null;
    target.tvRexiao = null;
    target.linearRank = null;
    target.refresh = null;

    renqiView.setOnClickListener(null);
    renqiView = null;
    rexiaoView.setOnClickListener(null);
    rexiaoView = null;

    this.target = null;
  }
}
