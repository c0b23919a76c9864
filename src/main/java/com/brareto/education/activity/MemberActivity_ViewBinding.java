/*
 * Binds MemberActivity's seven view fields to views found in source and makes clicks on iv_left
 * call onViewClicked. Construction must come before unbind(). unbind() clears every field, removes
 * the listener and nulls target, so a later call throws IllegalStateException.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.ListViewForScrollView;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener from this view.
   */
  private View ivLeftClickView;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivLeft field and the click binding. The description string
    // is what the error names if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // Debouncing drops a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vipImage'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.image = null;
    target.text = null;
    target.listview = null;
    target.vipImage = null;
    target.tvDes = null;

    // The listener is removed through the saved view, which is still referenced here even though
    // target.ivLeft is already null.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;

    this.target = null;
  }
}
