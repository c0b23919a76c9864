/*
 * Connects Fragment_Submittedtocourse's annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up each id in the given view tree and stores it on the
 * target; unbind nulls the same eight fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class Fragment_Submittedtocourse_ViewBinding<T extends Fragment_Submittedtocourse> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Submittedtocourse_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view is of
    // another type, so the layout must hold all eight ids.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.linearUnlogin = Utils.findRequiredViewAsType(source, R.id.linear_unlogin, "field 'linearUnlogin'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.rela_title = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'rela_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has no target, so this guard turns a repeated unbind into an immediate
    // failure.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.lvList = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.linearEmpty = null;
    target.linearUnlogin = null;
    target.btnLogin = null;
    target.rela_title = null;

    // Dropping the target lets the fragment be collected even while this binding is still
    // referenced.
    this.target = null;
  }
}
