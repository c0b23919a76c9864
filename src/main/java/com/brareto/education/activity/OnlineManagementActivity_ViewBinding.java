/*
 * Binds OnlineManagementActivity's views to its fields and sends three of them to onViewClicked.
 * The constructor looks up every view in source, stores it on the target, and keeps each clickable
 * view so unbind can take its listener off again. unbind clears the fields and listeners. It works
 * once: a second call throws.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

/**
 * ButterKnife binding of OnlineManagementActivity, written like OnlineManagementActivity2's: the three
 * clickable views call onViewClicked(View).
 */
public class OnlineManagementActivity_ViewBinding<T extends OnlineManagementActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivLeftClickView;

  private View ivHeadClickView;

  private View btnByClickView;

  @UiThread
  public OnlineManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is thrown when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener lets through only one of several clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The field is ivRight, but it is bound as a TextView, so the layout view must be one.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.linear_load = Utils.findRequiredViewAsType(source, R.id.linear_load, "field 'linear_load'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'btnBy' and method 'onViewClicked'");
    target.btnBy = Utils.castView(view, R.id.btn_by, "field 'btnBy'", Button.class);
    btnByClickView = view;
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
    // A second unbind fails here rather than clearing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.ivHead = null;
    target.lvList = null;
    target.linear_load = null;
    target.btnBy = null;

    // Removing the listeners lets the views drop their reference to the target.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    btnByClickView.setOnClickListener(null);
    btnByClickView = null;

    this.target = null;
  }
}
