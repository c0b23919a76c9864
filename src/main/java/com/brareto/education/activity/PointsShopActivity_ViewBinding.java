/*
 * Binds the PointsShopActivity views by id into its fields and sends clicks on five views to its
 * onViewClicked(View), which switches on the view id. tv_right and tv_mypoint get only a listener
 * and no field. unbind nulls the fields and removes all five listeners, and it throws if called a
 * second time.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class PointsShopActivity_ViewBinding<T extends PointsShopActivity> implements Unbinder {
  protected T target;

  private View ivLeftClickView;

  private View textClickView;

  private View text2ClickView;

  /**
   * These two fields are the only handles to the tv_right and tv_mypoint views, since the activity
   * has no field for them; unbind needs them to detach the listeners.
   */
  private View tvRightClickView;

  private View tvMypointClickView;

  @UiThread
  public PointsShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvJifeng = Utils.findRequiredViewAsType(source, R.id.tv_jifeng, "field 'tvJifeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onViewClicked'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textClickView = view;
    // Both tab labels share this handler; the switch on the id decides which list is requested.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    text2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mypoint, "method 'onViewClicked'");
    tvMypointClickView = view;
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
    // target is nulled last in unbind, so a second call throws here before touching the
    // already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvJifeng = null;
    target.text = null;
    target.gridview = null;
    target.text2 = null;

    // Every view that received a listener in the constructor loses it here, including the two that
    // have no activity field.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
    text2ClickView.setOnClickListener(null);
    text2ClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvMypointClickView.setOnClickListener(null);
    tvMypointClickView = null;

    this.target = null;
  }
}
