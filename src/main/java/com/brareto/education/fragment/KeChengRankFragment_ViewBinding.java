/*
 * Binds KeChengRankFragment's five views by id into its fields and forwards clicks on the two
 * order tabs to onViewClicked. unbind nulls those fields, removes the listeners and makes any
 * later unbind call throw. A missing required id, or a view of the wrong type, fails the
 * constructor with an exception naming the field.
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

public class KeChengRankFragment_ViewBinding<T extends KeChengRankFragment> implements Unbinder {
  protected T target;

  /**
   * The tab views are kept so that unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View tvRenqiClickView;

  private View tvRexiaoClickView;

  @UiThread
  public KeChengRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    // A single lookup both fills the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_renqi, "field 'tvRenqi' and method 'onViewClicked'");
    target.tvRenqi = Utils.castView(view, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    tvRenqiClickView = view;
    // A debouncing listener, so rapid repeated taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rexiao, "field 'tvRexiao' and method 'onViewClicked'");
    target.tvRexiao = Utils.castView(view, R.id.tv_rexiao, "field 'tvRexiao'", TextView.class);
    tvRexiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are bound after the tabs. The order does not matter, since the fragment uses none of
    // them until the constructor returns.
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview1 = null;
    target.tvRenqi = null;
    target.tvRexiao = null;
    target.linearRank = null;
    target.refresh = null;

    tvRenqiClickView.setOnClickListener(null);
    tvRenqiClickView = null;
    tvRexiaoClickView.setOnClickListener(null);
    tvRexiaoClickView = null;

    // Clearing target is what arms the guard above and releases the fragment.
    this.target = null;
  }
}
