/*
 * Binds the views of a CheckstandActivity layout to the activity's fields and routes clicks back
 * to it. The constructor looks up each view under source by resource id, casts it when the field
 * needs a concrete widget type, and stores it on the target. Five clickable views also get a
 * debouncing listener that calls target.onViewClicked with the clicked view, so the activity must
 * tell them apart by that view. unbind must follow the constructor and run once only: it nulls the
 * target's view fields, detaches those five listeners and drops the target reference.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class CheckstandActivity_ViewBinding<T extends CheckstandActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign of a second call.
   */
  protected T target;

  /**
   * Each of the five ...ClickView fields keeps the view that got a listener, so unbind can still
   * detach it after the matching target field has been nulled.
   */
  private View ivLeftClickView;

  private View btnOkClickView;

  private View relaYueClickView;

  private View relaZhifubaoClickView;

  private View relaWeixinClickView;

  /**
   * Must run on the UI thread. It throws if a required id is missing under source or a view has
   * the wrong type, and the quoted text names the field and method in that error.
   */
  @UiThread
  public CheckstandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener, so the view is fetched once and held in
    // view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // A plain View field needs no cast, so only the view's presence is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'check1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rela_yue, "field 'relaYue' and method 'onViewClicked'");
    target.relaYue = Utils.castView(view, R.id.rela_yue, "field 'relaYue'", RelativeLayout.class);
    relaYueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rela_zhifubao, "field 'relaZhifubao' and method 'onViewClicked'");
    target.relaZhifubao = Utils.castView(view, R.id.rela_zhifubao, "field 'relaZhifubao'", RelativeLayout.class);
    relaZhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'check3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rela_weixin, "field 'relaWeixin' and method 'onViewClicked'");
    target.relaWeixin = Utils.castView(view, R.id.rela_weixin, "field 'relaWeixin'", RelativeLayout.class);
    relaWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengyu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind that was never bound, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields read null, so code that runs later must not use them.
    target.ivLeft = null;
    target.tvTitleName = null;
    target.text = null;
    target.text2 = null;
    target.view = null;
    target.text3 = null;
    target.ivYue = null;
    target.tvYue = null;
    target.view2 = null;
    target.ivZhifubao = null;
    target.ivWeixin = null;
    target.btnOk = null;
    target.tvOrdernum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.check1 = null;
    target.relaYue = null;
    target.check2 = null;
    target.relaZhifubao = null;
    target.check3 = null;
    target.relaWeixin = null;
    target.tvShengyu = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    relaYueClickView.setOnClickListener(null);
    relaYueClickView = null;
    relaZhifubaoClickView.setOnClickListener(null);
    relaZhifubaoClickView = null;
    relaWeixinClickView.setOnClickListener(null);
    relaWeixinClickView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
