/*
 * Connects a KeChengListFragment to its inflated view. The constructor looks up the six views by
 * id, stores them in the fragment's fields and routes clicks on the three order tabs to
 * onViewClicked; unbind reverses all of it. A missing id, or a view of the wrong type, makes the
 * constructor throw with a message naming the field. unbind works once: after it, target is null
 * and a second call throws IllegalStateException.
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

public class KeChengListFragment_ViewBinding<T extends KeChengListFragment> implements Unbinder {
  protected T target;

  /**
   * The tab views are held here so that unbind can still remove their listeners after it has
   * nulled the fragment's fields.
   */
  private View tvZuixinClickView;

  private View tvRenqiClickView;

  private View tvPinglunClickView;

  @UiThread
  public KeChengListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.linearRank = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // findRequiredView followed by castView lets the one lookup both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_zuixin, "field 'tvZuixin' and method 'onViewClicked'");
    target.tvZuixin = Utils.castView(view, R.id.tv_zuixin, "field 'tvZuixin'", TextView.class);
    tvZuixinClickView = view;
    // A debouncing listener, so quick repeated taps on a tab do not each fire onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renqi, "field 'tvRenqi' and method 'onViewClicked'");
    target.tvRenqi = Utils.castView(view, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    tvRenqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onViewClicked'");
    target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    tvPinglunClickView = view;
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
    // A guard that makes a second unbind fail loudly instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearRank = null;
    target.listview1 = null;
    target.refresh = null;
    target.tvZuixin = null;
    target.tvRenqi = null;
    target.tvPinglun = null;

    // Removing the listeners drops their hold on the fragment, which each anonymous listener
    // reaches through target.
    tvZuixinClickView.setOnClickListener(null);
    tvZuixinClickView = null;
    tvRenqiClickView.setOnClickListener(null);
    tvRenqiClickView = null;
    tvPinglunClickView.setOnClickListener(null);
    tvPinglunClickView = null;

    this.target = null;
  }
}
