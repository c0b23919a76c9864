/*
 * Wires a CommentFragment to its inflated layout. The constructor looks up each view by resource
 * id, stores it in the fragment's fields, and routes taps on tv_input and tv_pinglun to
 * onViewClicked through debouncing listeners. It also keeps its own references to those two
 * clickable views so unbind can detach their listeners. unbind may run only once, after the
 * constructor; a second call throws.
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

/**
 * This binds the fragment's views and click handlers by resource id, and unbind() undoes both.
 */
public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  /**
   * These are kept apart from target.tvInput and target.tvPinglun so that unbind can still remove
   * the listeners after it has nulled the fragment's fields.
   */
  private View tvInputView;
  private View tvPinglunView;

  @UiThread
  public CommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The layout must therefore contain every id bound here, with the matching type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    // This view is both assigned to a field and given a listener. The description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
    target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
    tvInputView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first. A rapid double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through unchanged. That view is the only thing onViewClicked
        // receives to tell tv_input from tv_pinglun.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onViewClicked'");
    target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    tvPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A repeat call throws here instead of failing on the
    // nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.text = null;
    target.listview = null;
    target.text2 = null;
    target.listview2 = null;
    target.empty = null;
    target.linearContain = null;
    target.vLine1 = null;
    target.tvInput = null;
    target.tvPinglun = null;

    // The anonymous listeners capture target. Removing them stops a view that outlives the
    // fragment from keeping the fragment reachable.
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    tvPinglunView.setOnClickListener(null);
    tvPinglunView = null;

    // Cleared last, so any later unbind trips the check at the top.
    this.target = null;
  }
}
