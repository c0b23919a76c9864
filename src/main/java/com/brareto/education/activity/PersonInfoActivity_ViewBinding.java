/*
 * Looks up the views of a PersonInfoActivity layout by id, stores them in the activity's fields,
 * and sends clicks on four of them to the activity's single onViewClicked(View). The constructor
 * does all lookup and wiring at once and fails through Utils if a required view is missing or has
 * the wrong type. unbind undoes this by nulling the fields and detaching the listeners, and it may
 * run only once.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.CircleImageView;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each ...ClickView field keeps the view that got a listener so unbind can remove it; the other
   * bound views get no listener and so need no handle.
   */
  private View ivLeftClickView;

  private View relaHeadClickView;

  private View relaNichengClickView;

  private View relaPhoneClickView;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils puts the description string in its error message when the id is absent, naming both
    // the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // All four listeners call the same handler, which tells the head, nickname, phone and back
    // views apart by the View passed in; DebouncingOnClickListener drops taps that arrive too
    // close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivMymore = Utils.findRequiredViewAsType(source, R.id.iv_mymore, "field 'ivMymore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_head, "field 'relaHead' and method 'onViewClicked'");
    target.relaHead = Utils.castView(view, R.id.rela_head, "field 'relaHead'", RelativeLayout.class);
    relaHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_nicheng, "field 'relaNicheng' and method 'onViewClicked'");
    target.relaNicheng = Utils.castView(view, R.id.rela_nicheng, "field 'relaNicheng'", RelativeLayout.class);
    relaNichengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_phone, "field 'relaPhone' and method 'onViewClicked'");
    target.relaPhone = Utils.castView(view, R.id.rela_phone, "field 'relaPhone'", RelativeLayout.class);
    relaPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is cleared at the end of unbind, so a repeated call
    // fails here instead of touching the null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivMymore = null;
    target.relaHead = null;
    target.relaNicheng = null;
    target.relaPhone = null;
    target.image = null;
    target.tvName = null;
    target.tvPhone = null;

    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    relaHeadClickView.setOnClickListener(null);
    relaHeadClickView = null;
    relaNichengClickView.setOnClickListener(null);
    relaNichengClickView = null;
    relaPhoneClickView.setOnClickListener(null);
    relaPhoneClickView = null;

    this.target = null;
  }
}
