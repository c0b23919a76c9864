/*
 * Fills the five @BindView fields of Fragment_Courseselection from the inflated layout and nulls
 * them again on unbind. ButterKnife.bind in that fragment finds this class by its name and returns
 * it as the Unbinder.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Courseselection_ViewBinding<T extends Fragment_Courseselection> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Courseselection_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.listHorizon = Utils.findRequiredViewAsType(source, R.id.list_horizon, "field 'listHorizon'", ListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvProce = Utils.findRequiredViewAsType(source, R.id.tv_proce, "field 'tvProce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listHorizon = null;
    target.tvName = null;
    target.tvTime = null;
    target.refreshLayout = null;
    target.tvProce = null;

    // Clearing target makes any second unbind fail the check above.
    this.target = null;
  }
}
