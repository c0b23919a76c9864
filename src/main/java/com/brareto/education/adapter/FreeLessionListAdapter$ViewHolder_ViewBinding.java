/*
 * Connects a FreeLessionListAdapter row holder to ten views of one row. Nine are found and cast to
 * their field types; view_line is taken as a plain View. unbind sets all ten fields to null and
 * then clears its own target, so calling unbind a second time throws.
 */
package com.brareto.education.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class FreeLessionListAdapter$ViewHolder_ViewBinding<T extends FreeLessionListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FreeLessionListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class. The quoted field name appears in that error.
    target.ivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'ivIm'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    target.tvBuystate = Utils.findRequiredViewAsType(source, R.id.tv_buystate, "field 'tvBuystate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnGl = Utils.findRequiredViewAsType(source, R.id.btn_gl, "field 'btnGl'", Button.class);
    target.tv_shikan = Utils.findRequiredViewAsType(source, R.id.tv_shikan, "field 'tv_shikan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // No cast is needed because viewLine is declared as a plain View. The call still throws if the
    // id is absent.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIm = null;
    target.tvDes = null;
    target.tvName = null;
    target.tvDes2 = null;
    target.tvBuystate = null;
    target.recyclerView = null;
    target.btnGl = null;
    target.tv_shikan = null;
    target.tvTime = null;
    target.viewLine = null;

    // Clearing target is what makes the null check above reject a second call.
    this.target = null;
  }
}
