/*
 * Wires AllCommentsActivity to its layout. The constructor looks up each view under source by id,
 * stores it in the activity's fields, and routes clicks on iv_left and tv_huifu to the activity's
 * onViewClicked. unbind then nulls those fields and detaches the listeners. The constructor must
 * run once the layout exists, and unbind may run only once.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * This binds the activity's views and click handlers by resource id, and unbind() undoes both.
 */
public class AllCommentsActivity_ViewBinding<T extends AllCommentsActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;
  private View tvHuifuView;

  @UiThread
  public AllCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and method, if the id
    // is absent from source. castView throws if the view is not an ImageView. Either way a layout
    // change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posted after the previous click. That gate is shared by all such listeners, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huifu, "field 'tvHuifu' and method 'onViewClicked'");
    target.tvHuifu = Utils.castView(view, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    tvHuifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of touching
    // views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvHuifu = null;
    target.empty = null;
    target.listview = null;
    target.refresh = null;

    // The clickable views are kept in their own fields so that their listeners can still be
    // removed after the activity's fields are nulled. Removing each listener cuts the link from
    // the view back to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvHuifuView.setOnClickListener(null);
    tvHuifuView = null;

    this.target = null;
  }
}
