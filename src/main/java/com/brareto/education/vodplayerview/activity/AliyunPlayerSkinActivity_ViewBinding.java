/*
 * Binds the player skin activity's views (tabs, pager, player widget and several bars and icons)
 * into its fields, and sends clicks on four of them to the single onViewClicked handler through
 * debouncing listeners. The constructor looks up every id under the source view and fails at once
 * on a missing or mistyped view. unbind nulls the fields, detaches the four listeners through
 * privately kept references, and clears the target so it cannot run twice.
 */
package com.brareto.education.vodplayerview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.NoScrollViewPager;
import com.brareto.education.vodplayerview.widget.AliyunVodPlayerView;

public class AliyunPlayerSkinActivity_ViewBinding<T extends AliyunPlayerSkinActivity> implements Unbinder {
  /**
   * Null only after unbind, and unbind uses that to detect a repeated call.
   */
  protected T target;

  /**
   * These four references exist so that unbind can still remove listeners after the activity's own
   * fields are nulled.
   */
  private View btnByClickView;

  private View ivBackClickView;

  private View btnBy2ClickView;

  private View ivShareClickView;

  /**
   * Needs the inflated layout under source and the main thread; target is final because the
   * anonymous listeners capture it.
   */
  @UiThread
  public AliyunPlayerSkinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tab and pager are bound with their exact classes, so the layout must use TabLayout and
    // the project's NoScrollViewPager, or castView throws.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.picReturn = Utils.findRequiredViewAsType(source, R.id.pic_return, "field 'picReturn'", ImageView.class);
    target.linearLock = Utils.findRequiredViewAsType(source, R.id.linear_lock, "field 'linearLock'", LinearLayout.class);
    // Missing ids throw IllegalStateException with this description in the message, naming both
    // the field and the handler method.
    view = Utils.findRequiredView(source, R.id.btn_by, "field 'btnBy' and method 'onViewClicked'");
    target.btnBy = Utils.castView(view, R.id.btn_by, "field 'btnBy'", Button.class);
    btnByClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so one handler serves btnBy, ivBack, btnBy2 and
        // ivShare and must branch on it.
        target.onViewClicked(clicked);
      }
    });
    target.ivY = Utils.findRequiredViewAsType(source, R.id.iv_y, "field 'ivY'", ImageView.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by2, "field 'btnBy2' and method 'onViewClicked'");
    target.btnBy2 = Utils.castView(view, R.id.btn_by2, "field 'btnBy2'", Button.class);
    btnBy2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.linearViewpager = Utils.findRequiredViewAsType(source, R.id.linear_viewpager, "field 'linearViewpager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call instead of touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.viewpager = null;
    target.videoView = null;
    target.picReturn = null;
    target.linearLock = null;
    target.btnBy = null;
    target.ivY = null;
    target.linearTop = null;
    target.linearBottom = null;
    target.ivBack = null;
    target.btnBy2 = null;
    target.ivSpeed = null;
    target.ivShoucang = null;
    target.tvTip = null;
    target.ivShare = null;
    target.ivFengmian = null;
    target.linearContain = null;
    target.linearViewpager = null;

    // Listeners hold target, so they are removed to keep the views from keeping the activity
    // alive.
    btnByClickView.setOnClickListener(null);
    btnByClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnBy2ClickView.setOnClickListener(null);
    btnBy2ClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;

    // Set last, so that the guard above rejects later calls.
    this.target = null;
  }
}
