/*
 * Connects a KeChengListActivity's fields to views in its layout and routes clicks on iv_left to
 * the activity's onViewClicked. The constructor looks up every required view in source and assigns
 * it to the target. unbind() reverses that, and a second unbind() throws because target is already
 * null.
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

public class KeChengListActivity_ViewBinding<T extends KeChengListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the click listener after the target's fields are cleared.
   */
  private View ivLeftClickView;

  @UiThread
  public KeChengListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the ivLeft field and the click handler. The view is kept in
    // ivLeftClickView so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is processed,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tab = null;
    target.viewpager = null;

    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;

    this.target = null;
  }
}
