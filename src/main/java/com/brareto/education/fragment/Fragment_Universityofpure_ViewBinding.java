/*
 * Connects Fragment_Universityofpure's view fields and click handlers to views in its layout. The
 * constructor looks up each id in the source tree and assigns the target's fields; for eight
 * clickable views it also installs a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked, keeping each such view in a private field. unbind nulls every assigned
 * field on the target, removes those eight listeners and forgets the target, so it works only once
 * and a second call throws IllegalStateException.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.CustomExpandableListView;
import com.brareto.education.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class Fragment_Universityofpure_ViewBinding<T extends Fragment_Universityofpure> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener.
   */
  private View tvKefuClickView;

  private View ivHistoryClickView;

  private View linearContain1ClickView;

  private View linearContain2ClickView;

  private View tvSearchClickView;

  private View ivLogoClickView;

  private View tvMoreClickView;

  private View tvMore2ClickView;

  @UiThread
  public Fragment_Universityofpure_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch slot reused for every clickable view, so each one is copied into its own field
    // before the next lookup.
    View view;
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.linear_load = Utils.findRequiredViewAsType(source, R.id.linear_load, "field 'linear_load'", LinearLayout.class);
    target.list_scroll = Utils.findRequiredViewAsType(source, R.id.list_scroll, "field 'list_scroll'", ListViewForScrollView.class);
    // The id recyclerView is bound as a ListViewForScrollView, so the target's field must accept
    // that class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ListViewForScrollView.class);
    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.fragmentCycleViewpagerContent = Utils.findRequiredViewAsType(source, R.id.fragment_cycle_viewpager_content, "field 'fragmentCycleViewpagerContent'", FrameLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AVLoadingIndicatorView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivOnline2 = Utils.findRequiredViewAsType(source, R.id.iv_online2, "field 'ivOnline2'", ImageView.class);
    target.rela_title = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'rela_title'", RelativeLayout.class);
    target.ivOnlineservice = Utils.findRequiredViewAsType(source, R.id.iv_onlineservice, "field 'ivOnlineservice'", ImageView.class);
    // Looked up untyped first so the raw view can be kept for listener removal; the description
    // names both field and method, which shows up in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuClickView = view;
    // ButterKnife's debouncing listener drops a click that comes before an earlier click from any
    // such listener has finished dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share onViewClicked, which gets the clicked view and must tell them
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    ivHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain1, "field 'linearContain1' and method 'onViewClicked'");
    target.linearContain1 = Utils.castView(view, R.id.linear_contain1, "field 'linearContain1'", FrameLayout.class);
    linearContain1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain2, "field 'linearContain2' and method 'onViewClicked'");
    target.linearContain2 = Utils.castView(view, R.id.linear_contain2, "field 'linearContain2'", FrameLayout.class);
    linearContain2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearShoubo = Utils.findRequiredViewAsType(source, R.id.linear_shoubo, "field 'linearShoubo'", LinearLayout.class);
    target.linearFree = Utils.findRequiredViewAsType(source, R.id.linear_free, "field 'linearFree'", LinearLayout.class);
    target.tvShoubo = Utils.findRequiredViewAsType(source, R.id.tv_shoubo, "field 'tvShoubo'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
    // tv_more has a handler but no field on the target, so only tvMoreClickView keeps it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as tv_more: bound for clicks only, with no target field.
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'onViewClicked'");
    tvMore2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the click views below are already null by then and
    // would fail less clearly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearContain = null;
    target.linear_load = null;
    target.list_scroll = null;
    target.mRecyclerView = null;
    target.tvLeibie = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivHead = null;
    target.fragmentCycleViewpagerContent = null;
    target.indicator = null;
    target.ivOnline = null;
    target.refreshLayout = null;
    target.ivOnline2 = null;
    target.rela_title = null;
    target.ivOnlineservice = null;
    target.tvKefu = null;
    target.ivHistory = null;
    target.linearContain1 = null;
    target.linearContain2 = null;
    target.tvSearch = null;
    target.ivLogo = null;
    target.linearShoubo = null;
    target.linearFree = null;
    target.tvShoubo = null;
    target.tvFree = null;
    target.expandableListView = null;

    // Each removed listener held the target through its captured reference, so clearing them lets
    // the fragment be released with its views.
    tvKefuClickView.setOnClickListener(null);
    tvKefuClickView = null;
    ivHistoryClickView.setOnClickListener(null);
    ivHistoryClickView = null;
    linearContain1ClickView.setOnClickListener(null);
    linearContain1ClickView = null;
    linearContain2ClickView.setOnClickListener(null);
    linearContain2ClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    ivLogoClickView.setOnClickListener(null);
    ivLogoClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    tvMore2ClickView.setOnClickListener(null);
    tvMore2ClickView = null;

    // Cleared last, after every use of the target above, so later calls hit the guard.
    this.target = null;
  }
}
