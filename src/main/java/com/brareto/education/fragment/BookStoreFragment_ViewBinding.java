/*
 * Connects BookStoreFragment to its inflated layout. The constructor looks up the tab bar, the
 * pager and the edit button by id, writes them into the fragment's fields, and routes the button's
 * clicks to onViewClicked; unbind undoes all of this. ButterKnife.bind in the fragment returns
 * this object as the Unbinder that onDestroyView calls.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.NoScrollViewPager;

public class BookStoreFragment_ViewBinding<T extends BookStoreFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tvBianji so that unbind can still remove the listener after that field
   * is nulled.
   */
  private View tvBianjiClickView;

  @UiThread
  public BookStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from the layout, so the failure shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onViewClicked'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    tvBianjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.viewpager = null;
    target.tvBianji = null;

    // The listener captures target, so it is removed to stop the view from keeping the fragment
    // reachable.
    tvBianjiClickView.setOnClickListener(null);
    tvBianjiClickView = null;

    this.target = null;
  }
}
