/*
 * Connects a RecommendFragment to the views found under source. The refresh layout, scroll view,
 * lists, grid, expandable list and container are only looked up. Ten tappable views are also given
 * a debouncing listener that forwards to the fragment's single onViewClicked. Each tappable view
 * is kept in a private field here, because unbind nulls the fragment's fields first and still
 * needs these references to remove the listeners. The constructor must run before the fragment
 * touches any bound field, and unbind runs once at the end.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.CustomExpandableListView;
import com.brareto.education.view.GridViewForScrollView;
import com.brareto.education.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills RecommendFragment's view fields from fragment_recommend and sends the shortcut and header
 * taps to onViewClicked. unbind undoes both.
 */
public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * There is one private View per clicked id, holding the same object as the matching fragment
   * field. This lets unbind reach the view after the fragment's field has been cleared.
   */
  private View viewTvMingshi;

  private View viewTvJingping;

  private View viewTvThemaster;

  private View viewIvBaner;

  private View viewLinearKecheng;

  private View viewLinearTingshu;

  private View viewLinearVip;

  private View viewLinearQiandao;

  private View viewLinearRank;

  private View viewLinearlayout1;

  /**
   * View lookups and setOnClickListener touch the view tree, so the binding is created on the main
   * thread.
   */
  @UiThread
  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field horizonListview is bound to R.id.recyclerView, not to an id of its own name. The
    // layout must keep that id, and the view must be a RecyclerView.
    target.horizonListview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'horizonListview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // srcollview is bound to the id spelled the same way, so the field and the layout id must stay
    // in step.
    target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", ScrollView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
    // If tv_mingshi is absent, findRequiredView throws an exception naming both the field and the
    // method. No listener is left without a view.
    view = Utils.findRequiredView(source, R.id.tv_mingshi, "field 'tvMingshi' and method 'onViewClicked'");
    target.tvMingshi = Utils.castView(view, R.id.tv_mingshi, "field 'tvMingshi'", TextView.class);
    viewTvMingshi = view;
    // Every listener passes the tapped view on unchanged, so onViewClicked can see which of the
    // ten views was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listview1 and listview2 are bound between the clickable text views. Each lookup is
    // independent of the others, so their order here has no effect.
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListViewForScrollView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_jingping, "field 'tvJingping' and method 'onViewClicked'");
    target.tvJingping = Utils.castView(view, R.id.tv_jingping, "field 'tvJingping'", TextView.class);
    viewTvJingping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_themaster, "field 'tvThemaster' and method 'onViewClicked'");
    target.tvThemaster = Utils.castView(view, R.id.tv_themaster, "field 'tvThemaster'", TextView.class);
    viewTvThemaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the TextViews and LinearLayouts around it, ivBaner is cast to ImageView. castView
    // throws if the layout declares a different type for this id.
    view = Utils.findRequiredView(source, R.id.iv_baner, "field 'ivBaner' and method 'onViewClicked'");
    target.ivBaner = Utils.castView(view, R.id.iv_baner, "field 'ivBaner'", ImageView.class);
    viewIvBaner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five LinearLayouts, from kecheng to rank, are bound the same way as the text views: a
    // fragment field, a kept reference and a debouncing listener.
    view = Utils.findRequiredView(source, R.id.linear_kecheng, "field 'linearKecheng' and method 'onViewClicked'");
    target.linearKecheng = Utils.castView(view, R.id.linear_kecheng, "field 'linearKecheng'", LinearLayout.class);
    viewLinearKecheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_tingshu, "field 'linearTingshu' and method 'onViewClicked'");
    target.linearTingshu = Utils.castView(view, R.id.linear_tingshu, "field 'linearTingshu'", LinearLayout.class);
    viewLinearTingshu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_vip, "field 'linearVip' and method 'onViewClicked'");
    target.linearVip = Utils.castView(view, R.id.linear_vip, "field 'linearVip'", LinearLayout.class);
    viewLinearVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_qiandao, "field 'linearQiandao' and method 'onViewClicked'");
    target.linearQiandao = Utils.castView(view, R.id.linear_qiandao, "field 'linearQiandao'", LinearLayout.class);
    viewLinearQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_rank, "field 'linearRank' and method 'onViewClicked'");
    target.linearRank = Utils.castView(view, R.id.linear_rank, "field 'linearRank'", LinearLayout.class);
    viewLinearRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding another clickable view takes a fragment field, a private reference, a listener here
    // and the matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1' and method 'onViewClicked'");
    target.linearlayout1 = Utils.castView(view, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    viewLinearlayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearContain is bound last and has no listener, so unbind only nulls it.
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the view tree from the fragment. Any fragment code that runs
    // after this finds the fields null.
    target.horizonListview = null;
    target.refresh = null;
    target.srcollview = null;
    target.gridview = null;
    target.expandableListView = null;
    target.tvMingshi = null;
    target.listview1 = null;
    target.listview2 = null;
    target.tvJingping = null;
    target.tvThemaster = null;
    target.ivBaner = null;
    target.linearKecheng = null;
    target.linearTingshu = null;
    target.linearVip = null;
    target.linearQiandao = null;
    target.linearRank = null;
    target.linearlayout1 = null;
    target.linearContain = null;

    // Each listener is removed before its reference is dropped. The listeners capture target, so a
    // view that kept one would keep the fragment reachable.
    viewTvMingshi.setOnClickListener(null);
    viewTvMingshi = null;
    viewTvJingping.setOnClickListener(null);
    viewTvJingping = null;
    viewTvThemaster.setOnClickListener(null);
    viewTvThemaster = null;
    viewIvBaner.setOnClickListener(null);
    viewIvBaner = null;
    viewLinearKecheng.setOnClickListener(null);
    viewLinearKecheng = null;
    viewLinearTingshu.setOnClickListener(null);
    viewLinearTingshu = null;
    viewLinearVip.setOnClickListener(null);
    viewLinearVip = null;
    viewLinearQiandao.setOnClickListener(null);
    viewLinearQiandao = null;
    viewLinearRank.setOnClickListener(null);
    viewLinearRank = null;
    viewLinearlayout1.setOnClickListener(null);
    viewLinearlayout1 = null;

    // Cleared last, so the check at the top trips on any later call.
    this.target = null;
  }
}
