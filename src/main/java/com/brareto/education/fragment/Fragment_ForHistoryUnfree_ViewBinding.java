/*
 * Binds five views from a fragment layout onto fields of the target fragment when constructed, and
 * clears them all in unbind. The constructor must run first, and unbind can succeed only once per
 * binding.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class Fragment_ForHistoryUnfree_ViewBinding<T extends Fragment_ForHistoryUnfree> implements Unbinder {
    protected T target;

    @UiThread
    public Fragment_ForHistoryUnfree_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type; the quoted field text goes into that message.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // ivRight is looked up as a TextView, so the iv_right view in the layout must be a
        // TextView.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.tvTitleName = null;
        target.ivRight = null;
        target.linearEmpty = null;
        target.lvList = null;

        this.target = null;
    }
}
