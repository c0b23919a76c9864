/*
 * Binds the audio player activity's views from an inflated layout into its fields, and sends
 * clicks on eleven of them to the activity's onViewClicked through debouncing listeners. The
 * constructor runs once the layout exists. It looks up each id under the source view and fails at
 * once if a view is missing or has the wrong type. unbind undoes this work: it nulls every bound
 * field, detaches the listeners through privately kept view references, and then drops the target
 * so that a second call throws.
 */
package com.brareto.education.vodplayerview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.vodplayerview.widget.AliyunVodPlayerView;

public class AliyunPlayerAudioActivity_ViewBinding<T extends AliyunPlayerAudioActivity> implements Unbinder {
  /**
   * Kept until unbind runs; a null here means the bindings are already cleared, and unbind checks
   * for that.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps its own reference to a view that was given a listener. unbind
   * nulls the activity's fields before it detaches listeners, so it could not reach these views
   * through those fields.
   */
  private View ivBackClickView;

  private View tvRightClickView;

  private View ivBack15ClickView;

  private View ivPreviousClickView;

  private View ivPlaystateClickView;

  private View ivNextClickView;

  private View ivForward15ClickView;

  private View linearListClickView;

  private View linearSpeedClickView;

  private View linearDingshiClickView;

  private View linearShoucangClickView;

  /**
   * Runs on the main thread after the layout holding every id below is inflated under source.
   * target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public AliyunPlayerAudioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method in that message. castView then checks the view's class, so
    // changing this view's type in the layout fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that follows too quickly on a previous one, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eleven listeners call the same handler and pass the clicked view, so onViewClicked
        // must tell the views apart by that argument.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call, and no listener is attached to
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", LinearLayout.class);
    // The custom player widget type is enforced here, so the element with id video_view in the
    // layout must be that widget or a subclass of it.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back15, "field 'ivBack15' and method 'onViewClicked'");
    target.ivBack15 = Utils.castView(view, R.id.iv_back15, "field 'ivBack15'", ImageView.class);
    ivBack15ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playstate, "field 'ivPlaystate' and method 'onViewClicked'");
    target.ivPlaystate = Utils.castView(view, R.id.iv_playstate, "field 'ivPlaystate'", ImageView.class);
    ivPlaystateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward15, "field 'ivForward15' and method 'onViewClicked'");
    target.ivForward15 = Utils.castView(view, R.id.iv_forward15, "field 'ivForward15'", ImageView.class);
    ivForward15ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_list, "field 'linearList' and method 'onViewClicked'");
    target.linearList = Utils.castView(view, R.id.linear_list, "field 'linearList'", LinearLayout.class);
    linearListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_speed, "field 'linearSpeed' and method 'onViewClicked'");
    target.linearSpeed = Utils.castView(view, R.id.linear_speed, "field 'linearSpeed'", LinearLayout.class);
    linearSpeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAudiolist = Utils.findRequiredViewAsType(source, R.id.tv_audiolist, "field 'tvAudiolist'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvNametitle = Utils.findRequiredViewAsType(source, R.id.tv_nametitle, "field 'tvNametitle'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_dingshi, "field 'linearDingshi' and method 'onViewClicked'");
    target.linearDingshi = Utils.castView(view, R.id.linear_dingshi, "field 'linearDingshi'", LinearLayout.class);
    linearDingshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivShoucang is only bound as a field; clicks are taken by its container, linear_shoucang,
    // just below.
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_shoucang, "field 'linearShoucang' and method 'onViewClicked'");
    target.linearShoucang = Utils.castView(view, R.id.linear_shoucang, "field 'linearShoucang'", LinearLayout.class);
    linearShoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than doing nothing, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views of a layout that may be discarded.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivCover = null;
    target.tvName = null;
    target.framelayout = null;
    target.videoView = null;
    target.ivBack15 = null;
    target.ivPrevious = null;
    target.ivPlaystate = null;
    target.ivNext = null;
    target.ivForward15 = null;
    target.linearList = null;
    target.linearSpeed = null;
    target.tvAudiolist = null;
    target.tvSpeed = null;
    target.tvNametitle = null;
    target.linearBottom = null;
    target.linearDingshi = null;
    target.ivShoucang = null;
    target.linearShoucang = null;
    target.tvTips = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from that view; detaching it breaks that link.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    ivBack15ClickView.setOnClickListener(null);
    ivBack15ClickView = null;
    ivPreviousClickView.setOnClickListener(null);
    ivPreviousClickView = null;
    ivPlaystateClickView.setOnClickListener(null);
    ivPlaystateClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    ivForward15ClickView.setOnClickListener(null);
    ivForward15ClickView = null;
    linearListClickView.setOnClickListener(null);
    linearListClickView = null;
    linearSpeedClickView.setOnClickListener(null);
    linearSpeedClickView = null;
    linearDingshiClickView.setOnClickListener(null);
    linearDingshiClickView = null;
    linearShoucangClickView.setOnClickListener(null);
    linearShoucangClickView = null;

    // Cleared last, so that the guard at the top rejects any later call.
    this.target = null;
  }
}
