/*
 * Connects a ViewHolder of OnlineListAdapter2 to the nine views of one inflated row, and later
 * clears that link. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's binary class name plus "_ViewBinding" and runs the constructor below; unbind clears the
 * same fields.
 */
package com.brareto.education.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.RoundImageView;

public class OnlineListAdapter2$ViewHolder_ViewBinding<T extends OnlineListAdapter2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineListAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given type. ButterKnife throws an
    // IllegalStateException naming the quoted field when an id is absent, so a layout missing any
    // of these views fails at bind time.
    target.ivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'ivIm'", RoundImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    target.tvBuystate = Utils.findRequiredViewAsType(source, R.id.tv_buystate, "field 'tvBuystate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnGl = Utils.findRequiredViewAsType(source, R.id.btn_gl, "field 'btnGl'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // viewLine is typed only as View, so the untyped lookup is enough.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIm = null;
    target.tvDes = null;
    target.tvName = null;
    target.tvDes2 = null;
    target.tvBuystate = null;
    target.recyclerView = null;
    target.btnGl = null;
    target.tvTime = null;
    target.viewLine = null;

    this.target = null;
  }
}
