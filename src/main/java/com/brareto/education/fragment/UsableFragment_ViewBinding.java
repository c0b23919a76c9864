/*
 * Binds UsableFragment's list, text view and refresh layout from the inflated layout, and routes
 * clicks on the text view to onViewClicked; unbind reverses all of this, and it may run only once.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UsableFragment_ViewBinding<T extends UsableFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvDuihuanClickView;

  @UiThread
  public UsableFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan' and method 'onViewClicked'");
    target.tvDuihuan = Utils.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'", TextView.class);
    tvDuihuanClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous click, so quick
    // double taps open one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tvDuihuan = null;
    target.refresh = null;

    tvDuihuanClickView.setOnClickListener(null);
    tvDuihuanClickView = null;

    this.target = null;
  }
}
