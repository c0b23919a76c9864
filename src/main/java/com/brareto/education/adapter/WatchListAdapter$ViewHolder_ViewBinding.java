/*
 * Connects a ViewHolder of WatchListAdapter to the cover, texts and progress bar of one
 * watch-history row, and clears them on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name plus "_ViewBinding".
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

public class WatchListAdapter$ViewHolder_ViewBinding<T extends WatchListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WatchListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A row without any of these five ids makes ButterKnife throw an IllegalStateException that
    // names the quoted field.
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
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIm = null;
    target.tvDes = null;
    target.tvName = null;
    target.tvDescr = null;
    target.progressBar = null;

    this.target = null;
  }
}
