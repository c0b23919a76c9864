/*
 * Connects MessageCenterActivity's fields and click handling to the views in its layout. The
 * constructor looks up each id in source, casts the view to the field's type and stores it on
 * target. Four views (the back arrow, both rela_contain rows and iv_url) also get a debouncing
 * listener that passes the clicked view to target.onViewClicked, which tells them apart. unbind()
 * may run only once: it clears the fields, removes the four listeners and drops target.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * This binds the activity's views and click handlers by resource id, and unbind() undoes both.
 */
public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here so unbind() can remove their listeners after the
   * target's fields are cleared.
   */
  private View ivLeftView;
  private View relaContainView;
  private View relaContain2View;
  private View ivUrlView;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, for the error raised when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks so one tap does not reach the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvJifeng = Utils.findRequiredViewAsType(source, R.id.tv_jifeng, "field 'tvJifeng'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_contain, "field 'relaContain' and method 'onViewClicked'");
    target.relaContain = Utils.castView(view, R.id.rela_contain, "field 'relaContain'", RelativeLayout.class);
    relaContainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.tvJifeng2 = Utils.findRequiredViewAsType(source, R.id.tv_jifeng2, "field 'tvJifeng2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_contain2, "field 'relaContain2' and method 'onViewClicked'");
    target.relaContain2 = Utils.castView(view, R.id.rela_contain2, "field 'relaContain2'", RelativeLayout.class);
    relaContain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_url, "field 'ivUrl' and method 'onViewClicked'");
    target.ivUrl = Utils.castView(view, R.id.iv_url, "field 'ivUrl'", ImageView.class);
    ivUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLeft = null;
    target.tvTitleName = null;
    target.image = null;
    target.text = null;
    target.tvJifeng = null;
    target.tvTime = null;
    target.relaContain = null;
    target.image2 = null;
    target.text2 = null;
    target.tvJifeng2 = null;
    target.tvTime2 = null;
    target.relaContain2 = null;
    target.ivUrl = null;
    target.listview = null;
    target.refresh = null;

    // Listeners are removed through the saved views because the fields on target are already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    relaContainView.setOnClickListener(null);
    relaContainView = null;
    relaContain2View.setOnClickListener(null);
    relaContain2View = null;
    ivUrlView.setOnClickListener(null);
    ivUrlView = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
