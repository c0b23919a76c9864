/*
 * Connects a CourseHorizonListAdapter row holder to the views of one row. The constructor finds
 * five views by id in the row and stores them in the holder's fields. unbind sets those fields to
 * null and then clears its own target, so calling unbind a second time throws.
 */
package com.brareto.education.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class CourseHorizonListAdapter$ViewHolder_ViewBinding<T extends CourseHorizonListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseHorizonListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view has another type. The
    // quoted text names the field in that error message.
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShikan = Utils.findRequiredViewAsType(source, R.id.tv_shikan, "field 'tvShikan'", TextView.class);
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMin = null;
    target.tvName = null;
    target.tvShikan = null;
    target.iv_lock = null;
    target.relative = null;

    this.target = null;
  }
}
