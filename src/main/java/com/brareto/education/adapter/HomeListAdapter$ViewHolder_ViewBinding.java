/*
 * Connects a HomeListAdapter row holder to eight views of one row, each found by id and cast to
 * its field type. unbind sets every field to null and then clears its own target, so calling
 * unbind a second time throws.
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

public class HomeListAdapter$ViewHolder_ViewBinding<T extends HomeListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view has another class. The
    // quoted field name is used in that error.
    target.tv_buystate = Utils.findRequiredViewAsType(source, R.id.tv_buystate, "field 'tv_buystate'", TextView.class);
    target.ivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'ivIm'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    target.tv_shikan = Utils.findRequiredViewAsType(source, R.id.tv_shikan, "field 'tv_shikan'", TextView.class);
    target.btnGl = Utils.findRequiredViewAsType(source, R.id.btn_gl, "field 'btnGl'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_buystate = null;
    target.ivIm = null;
    target.tv_time = null;
    target.tvDes = null;
    target.tvName = null;
    target.tvDes2 = null;
    target.tv_shikan = null;
    target.btnGl = null;

    // Clearing target is what makes the null check above reject a second call.
    this.target = null;
  }
}
