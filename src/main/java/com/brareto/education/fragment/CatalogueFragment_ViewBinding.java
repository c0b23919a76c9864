/*
 * Connects CatalogueFragment to its inflated layout. The constructor finds the list, the three
 * price buttons, the title and subtitle views, and the button row by id, then writes them into the
 * fragment's fields. The buy, join and VIP buttons share one click route into onViewClicked(View),
 * which tells them apart by the clicked view's id. unbind nulls the fields, removes the three
 * listeners and clears the target, so it can run only once.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.ListViewForScrollView;

public class CatalogueFragment_ViewBinding<T extends CatalogueFragment> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept so that unbind can detach their listeners after the matching
   * fragment fields have been nulled.
   */
  private View tvBuyClickView;

  private View tvJoinClickView;

  private View tvVipClickView;

  @UiThread
  public CatalogueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming its field, when the id is missing from the
    // layout, so a layout without one of these views fails at bind time.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // handled the current one, so a quick double tap opens one order screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button itself, and onViewClicked checks its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipClickView = view;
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
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tvBuy = null;
    target.tvJoin = null;
    target.tvName = null;
    target.tvDes = null;
    target.linearContain = null;
    target.tvVip = null;

    // Each listener captures target, so removing it stops the button from keeping the fragment
    // reachable.
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    tvJoinClickView.setOnClickListener(null);
    tvJoinClickView = null;
    tvVipClickView.setOnClickListener(null);
    tvVipClickView = null;

    this.target = null;
  }
}
