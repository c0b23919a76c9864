/*
 * Connects VipPrefectureActivity's annotated fields to views in the inflated layout and routes
 * taps on four of them to onViewClicked. The constructor looks up each id in source and fails if a
 * view is missing or has the wrong type, so the layout must contain every id listed. The four
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * nulls the activity's fields and then its own, so it may run only once.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.ListViewForScrollView;

public class VipPrefectureActivity_ViewBinding<T extends VipPrefectureActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvKaitongView;

  private View tvKechengView;

  private View tvTingshuView;

  @UiThread
  public VipPrefectureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is missing from the
    // layout, or if the view cast fails.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListViewForScrollView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_kaitong, "field 'tvKaitong' and method 'onViewClicked'");
    target.tvKaitong = Utils.castView(view, R.id.tv_kaitong, "field 'tvKaitong'", TextView.class);
    tvKaitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kecheng, "field 'tvKecheng' and method 'onViewClicked'");
    target.tvKecheng = Utils.castView(view, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
    tvKechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tingshu, "field 'tvTingshu' and method 'onViewClicked'");
    target.tvTingshu = Utils.castView(view, R.id.tv_tingshu, "field 'tvTingshu'", TextView.class);
    tvTingshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relaTingshu = Utils.findRequiredViewAsType(source, R.id.rela_tingshu, "field 'relaTingshu'", RelativeLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.relaKecheng = Utils.findRequiredViewAsType(source, R.id.rela_kecheng, "field 'relaKecheng'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.listview1 = null;
    target.listview2 = null;
    target.tvKaitong = null;
    target.tvKecheng = null;
    target.tvTingshu = null;
    target.relaTingshu = null;
    target.framelayout = null;
    target.relaKecheng = null;

    // Clearing the listener stops the view from keeping the activity reachable through the
    // anonymous listener, which captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvKaitongView.setOnClickListener(null);
    tvKaitongView = null;
    tvKechengView.setOnClickListener(null);
    tvKechengView = null;
    tvTingshuView.setOnClickListener(null);
    tvTingshuView = null;

    this.target = null;
  }
}
