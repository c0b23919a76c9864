/*
 * Connects the activity's view fields and its three click handlers to views found under a given
 * root, and undoes that in unbind. The constructor looks up each id with ButterKnife's required
 * lookups, which throw if a view is missing or of the wrong type. It attaches debouncing click
 * listeners to iv_left, tv_huifu and iv_dianzan that forward to onViewClicked. Those three views
 * are kept in fields so that unbind can detach their listeners after clearing every bound field.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.ListViewForScrollView;

public class TheSecondaryCommentsActivity_ViewBinding<T extends TheSecondaryCommentsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners it attached to these views.
   */
  private View ivLeftView;
  private View tvHuifuView;
  private View ivDianzanView;

  @UiThread
  public TheSecondaryCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Uses the untyped lookup because the field is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huifu, "field 'tvHuifu' and method 'onViewClicked'");
    target.tvHuifu = Utils.castView(view, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    tvHuifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dianzan, "field 'ivDianzan' and method 'onViewClicked'");
    target.ivDianzan = Utils.castView(view, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    ivDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.relaContain = Utils.findRequiredViewAsType(source, R.id.rela_contain, "field 'relaContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLeft = null;
    target.tvTitleName = null;
    target.image = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvNum = null;
    target.view = null;
    target.listview = null;
    target.tvAll = null;
    target.tvHuifu = null;
    target.ivDianzan = null;
    target.empty = null;
    target.relaContain = null;

    // Clearing the listeners drops the anonymous listeners' reference to target, so the views no
    // longer hold the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvHuifuView.setOnClickListener(null);
    tvHuifuView = null;
    ivDianzanView.setOnClickListener(null);
    ivDianzanView = null;

    // Marks the binding as cleared; any later unbind call fails at the check above.
    this.target = null;
  }
}
