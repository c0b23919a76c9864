/*
 * Connects a ViewHolder of PaytypeListAdapter to the icon, name and check box of one pay-type row,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus "_ViewBinding".
 */
package com.brareto.education.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class PaytypeListAdapter$ViewHolder_ViewBinding<T extends PaytypeListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PaytypeListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A row lacking any of these three ids makes ButterKnife throw an IllegalStateException that
    // names the quoted field.
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWeixin = null;
    target.tvPaytype = null;
    target.checkbox = null;

    this.target = null;
  }
}
