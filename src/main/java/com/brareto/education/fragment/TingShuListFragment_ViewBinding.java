/*
 * Wires TingShuListFragment's views: the constructor finds each required view in the inflated
 * layout, stores it in the fragment's field, and routes clicks on the three sort tabs to
 * onViewClicked. unbind undoes this by nulling the fields and removing the click listeners, and
 * may run only once per binding.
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

public class TingShuListFragment_ViewBinding<T extends TingShuListFragment> implements Unbinder {
  protected T target;

  /**
   * The tab views are also kept here so unbind can still remove their listeners after it has
   * nulled the fragment's fields.
   */
  private View tvZuixinView;

  private View tvRenqiView;

  private View tvPinglunView;

  @UiThread
  public TingShuListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw, with the field named in
    // the message.
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zuixin, "field 'tvZuixin' and method 'onViewClicked'");
    target.tvZuixin = Utils.castView(view, R.id.tv_zuixin, "field 'tvZuixin'", TextView.class);
    tvZuixinView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before passing one on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renqi, "field 'tvRenqi' and method 'onViewClicked'");
    target.tvRenqi = Utils.castView(view, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    tvRenqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onViewClicked'");
    target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    tvPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearRank = null;
    target.listview1 = null;
    target.refresh = null;
    target.tvZuixin = null;
    target.tvRenqi = null;
    target.tvPinglun = null;

    tvZuixinView.setOnClickListener(null);
    tvZuixinView = null;
    tvRenqiView.setOnClickListener(null);
    tvRenqiView = null;
    tvPinglunView.setOnClickListener(null);
    tvPinglunView = null;

    this.target = null;
  }
}
