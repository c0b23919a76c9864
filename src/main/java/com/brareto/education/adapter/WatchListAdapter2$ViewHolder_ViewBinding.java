/*
 * Binds the view holder's five widget fields to views found by id in an inflated row. unbind
 * clears the fields again, so the holder no longer points at those views.
 */
package com.brareto.education.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class WatchListAdapter2$ViewHolder_ViewBinding<T extends WatchListAdapter2.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field if the id is absent from source or the view
   * has another type.
   */
  @UiThread
  public WatchListAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'ivIm'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIm = null;
    target.tvDes = null;
    target.tvName = null;
    target.tvDescr = null;
    target.progressBar = null;

    this.target = null;
  }
}
