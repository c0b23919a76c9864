/*
 * Connects XueXiRecoredActivity's four annotated fields to views in the inflated layout and routes
 * taps on the back and edit views to onViewClicked. Every id must exist in the layout with the
 * expected type, or the constructor throws. The two clickable views are kept so unbind can remove
 * their listeners before clearing all references.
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
import com.brareto.education.view.NoScrollViewPager;

public class XueXiRecoredActivity_ViewBinding<T extends XueXiRecoredActivity> implements Unbinder {
  protected T target;

  private View tvBianjiView;

  private View ivLeftView;

  @UiThread
  public XueXiRecoredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onViewClicked'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    tvBianjiView = view;
    // A repeated tap within the same frame is dropped, so one quick double tap flips the edit
    // label only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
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
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.tvBianji = null;
    target.viewpager = null;
    target.ivLeft = null;

    tvBianjiView.setOnClickListener(null);
    tvBianjiView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
