/*
 * Connects FaXianDetailActivity to its layout. The constructor finds each id under source, casts
 * it to the type the activity's field expects and stores it. Five clickable views (iv_left,
 * iv_right, tv_put, iv_muzhi, iv_talk) all forward to the single onViewClicked, which must tell
 * them apart by the view it receives. unbind reverses all of this exactly once: it nulls every
 * field, removes the five listeners and drops the target.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.view.MyViewPager;

/**
 * This binds the activity's views and click handlers by resource id, and unbind() undoes both.
 */
public class FaXianDetailActivity_ViewBinding<T extends FaXianDetailActivity> implements Unbinder {
  protected T target;

  /**
   * References to the five clickable views, kept so that unbind can detach their listeners even
   * after the activity's own fields are nulled.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvPutView;
  private View ivMuzhiView;
  private View ivTalkView;

  @UiThread
  public FaXianDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field and method, if the id
    // is missing. A layout without iv_left therefore fails as soon as this binding is built.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener ignores a click that follows another before the main thread has
    // re-enabled clicks, and this gate is shared by all such listeners. A quick second tap on any
    // of the five views is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType looks up and casts in one step. It throws if the id is missing or if
    // the view found is of another class, for example if webview were not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Both lists are typed as ListViewForScrollView, so the layout must use that class for these
    // ids or the cast fails.
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListViewForScrollView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_put, "field 'tvPut' and method 'onViewClicked'");
    target.tvPut = Utils.castView(view, R.id.tv_put, "field 'tvPut'", TextView.class);
    tvPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muzhi, "field 'ivMuzhi' and method 'onViewClicked'");
    target.ivMuzhi = Utils.castView(view, R.id.iv_muzhi, "field 'ivMuzhi'", ImageView.class);
    ivMuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk, "field 'ivTalk' and method 'onViewClicked'");
    target.ivTalk = Utils.castView(view, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
    ivTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.tvPinglunnum = Utils.findRequiredViewAsType(source, R.id.tv_pinglunnum, "field 'tvPinglunnum'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tvLiulan'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // v1, v2 and v3 are bound as plain Views, so no cast is done and any view class in the layout
    // is accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.linearContain2 = Utils.findRequiredViewAsType(source, R.id.linear_contain2, "field 'linearContain2'", LinearLayout.class);
    // tab and viewpager are bound separately; this class does not link them to each other.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.webview = null;
    target.listview1 = null;
    target.listview2 = null;
    target.tvPut = null;
    target.ivMuzhi = null;
    target.ivTalk = null;
    target.framelayout = null;
    target.linearContain = null;
    target.tvPinglunnum = null;
    target.tvDianzan = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvLiulan = null;
    target.text1 = null;
    target.v1 = null;
    target.text2 = null;
    target.v2 = null;
    target.v3 = null;
    target.linearContain2 = null;
    target.tab = null;
    target.viewpager = null;

    // Listeners are removed only from the five stored views, since no other view got one in the
    // constructor.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvPutView.setOnClickListener(null);
    tvPutView = null;
    ivMuzhiView.setOnClickListener(null);
    ivMuzhiView = null;
    ivTalkView.setOnClickListener(null);
    ivTalkView = null;

    // Clearing target last is what makes a later unbind fail fast.
    this.target = null;
  }
}
