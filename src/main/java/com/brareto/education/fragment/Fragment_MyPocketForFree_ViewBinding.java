/*
 * Binds the empty placeholder and the list view of a Fragment_MyPocketForFree. unbind nulls both
 * fields and clears the target, so it can run only once.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class Fragment_MyPocketForFree_ViewBinding<T extends Fragment_MyPocketForFree> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_MyPocketForFree_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has a different type. The quoted
    // field name appears in that error.
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearEmpty = null;
    target.lvList = null;

    this.target = null;
  }
}
