/*
 * Connects UserLoginActivity's annotated fields to the views in its layout, and sends clicks from
 * five of those views to its onViewClicked method. The constructor looks up each view by id, casts
 * it to the field's type and assigns it to the activity. For clickable views it also keeps the
 * view so the listener can be removed later. unbind reverses all of this and may be called only
 * once.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. unbind clears it, and a second unbind call sees
     * null and throws.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener it set, even after the activity's own fields
     * have been cleared.
     */
    private View cancelClickView;
    private View btnLoginClickView;
    private View ivWeixinClickView;
    private View yonghuXieyiClickView;
    private View forgetPassClickView;

    @UiThread
    public UserLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cancelClickView = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRegistertips = Utils.findRequiredViewAsType(source, R.id.tv_registertips, "field 'tvRegistertips'", TextView.class);
        target.tvUnpass = Utils.findRequiredViewAsType(source, R.id.tv_unpass, "field 'tvUnpass'", TextView.class);
        target.tvPhonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tvPhonetips'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
        target.tvPasswordtips = Utils.findRequiredViewAsType(source, R.id.tv_passwordtips, "field 'tvPasswordtips'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
        view = Utils.findRequiredView(source, R.id.tv_forgetpass, "field 'tvForgetpass' and method 'onViewClicked'");
        target.tvForgetpass = Utils.castView(view, R.id.tv_forgetpass, "field 'tvForgetpass'", TextView.class);
        forgetPassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvForgetps = Utils.findRequiredViewAsType(source, R.id.tv_forgetps, "field 'tvForgetps'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
        target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        ivWeixinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relaContain = Utils.findRequiredViewAsType(source, R.id.rela_contain, "field 'relaContain'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onViewClicked'");
        target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
        yonghuXieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails instead of quietly succeeding, because the target has already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancel = null;
        target.tvRegistertips = null;
        target.tvUnpass = null;
        target.tvPhonetips = null;
        target.etPhone = null;
        target.vLine1 = null;
        target.tvPasswordtips = null;
        target.etPassword = null;
        target.vLine3 = null;
        target.tvForgetpass = null;
        target.tvForgetps = null;
        target.btnLogin = null;
        target.tvXieyi = null;
        target.tvRegister = null;
        target.linearContain = null;
        target.ivWeixin = null;
        target.relaContain = null;
        target.tvYonghuxieyi = null;
        target.tvTip = null;

        // Each listener is detached before its view reference is dropped, so a click on a view
        // that outlives the binding cannot reach the activity.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;

        forgetPassClickView.setOnClickListener(null);
        forgetPassClickView = null;

        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;

        ivWeixinClickView.setOnClickListener(null);
        ivWeixinClickView = null;

        yonghuXieyiClickView.setOnClickListener(null);
        yonghuXieyiClickView = null;

        this.target = null;
    }
}
