/*
 * Connects ManaGementFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up six views by id, casts each to its field type and assigns it to the
 * fragment. Taps on the two header layouts go to onViewClicked through a debouncing listener.
 * unbind reverses this by nulling the fields and removing both listeners, and it may run only once
 * per binding.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.ListViewForScrollView;

public class ManaGementFragment_ViewBinding<T extends ManaGementFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove this header's click listener; the next field does the same for the
   * other header.
   */
  private View relaTingshuClickView;

  private View relaKechengClickView;

  @UiThread
  public ManaGementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing from the layout or has another type.
    target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListViewForScrollView.class);
    target.tvTingshu = Utils.findRequiredViewAsType(source, R.id.tv_tingshu, "field 'tvTingshu'", TextView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
    // One looked-up view both fills relaTingshu and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rela_tingshu, "field 'relaTingshu' and method 'onViewClicked'");
    target.relaTingshu = Utils.castView(view, R.id.rela_tingshu, "field 'relaTingshu'", RelativeLayout.class);
    relaTingshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_kecheng, "field 'relaKecheng' and method 'onViewClicked'");
    target.relaKecheng = Utils.castView(view, R.id.rela_kecheng, "field 'relaKecheng'", RelativeLayout.class);
    relaKechengClickView = view;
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
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKecheng = null;
    target.listview1 = null;
    target.tvTingshu = null;
    target.listview2 = null;
    target.relaTingshu = null;
    target.relaKecheng = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // fragment.
    relaTingshuClickView.setOnClickListener(null);
    relaTingshuClickView = null;
    relaKechengClickView.setOnClickListener(null);
    relaKechengClickView = null;

    this.target = null;
  }
}
