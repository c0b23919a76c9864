/*
 * Binds the five views of RedeemCodeActivity for ButterKnife. Each one is looked up by id and
 * stored in the target's field, and a missing id throws. Only the back icon gets a debounced
 * listener, and it calls the no-argument onViewClicked. unbind clears the fields and that one
 * listener, and throws if it is called again after the bindings are cleared.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class RedeemCodeActivity_ViewBinding<T extends RedeemCodeActivity> implements Unbinder {
    protected T target;

    private View ivLeftClickView;

    @UiThread
    public RedeemCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's handler takes no view, so the clicked view passed in is not
                // forwarded.
                target.onViewClicked();
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails here at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitleName = null;
        target.ivRight = null;
        target.etCode = null;
        target.linearContain = null;

        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
    }
}
