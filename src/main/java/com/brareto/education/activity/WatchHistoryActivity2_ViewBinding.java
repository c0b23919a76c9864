/*
 * Links WatchHistoryActivity2's annotated fields to views in its layout and routes back-arrow
 * clicks to onViewClicked, then undoes both in unbind. The constructor looks up each id in the
 * source view, and ButterKnife's required lookups throw when a view is absent or has the wrong
 * type. The clicked view is kept in a field so unbind can remove its listener.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.NoSrcollViewPage;

public class WatchHistoryActivity2_ViewBinding<T extends WatchHistoryActivity2> implements Unbinder {
  protected T target;

  private View ivLeftClickView;

  @UiThread
  public WatchHistoryActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // ButterKnife's debouncing listener drops taps that follow one another too quickly, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoSrcollViewPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tab = null;
    target.viewpager = null;

    // Removing the listener drops the anonymous class's hold on target, so the activity is no
    // longer reachable through the view.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;

    this.target = null;
  }
}
