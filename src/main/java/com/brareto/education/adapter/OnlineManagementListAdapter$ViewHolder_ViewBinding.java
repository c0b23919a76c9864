/*
 * Connects a ViewHolder of OnlineManagementListAdapter to six views of one row, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name plus "_ViewBinding".
 */
package com.brareto.education.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class OnlineManagementListAdapter$ViewHolder_ViewBinding<T extends OnlineManagementListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public OnlineManagementListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Only these six ids are required. A row missing one makes ButterKnife throw an
    // IllegalStateException that names the quoted field. The adapter looks up the row's other
    // views by id on its own.
    target.ivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'ivIm'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    target.btnGl = Utils.findRequiredViewAsType(source, R.id.btn_gl, "field 'btnGl'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIm = null;
    target.tv_time = null;
    target.tvDes = null;
    target.tvName = null;
    target.tvDes2 = null;
    target.btnGl = null;

    this.target = null;
  }
}
