/*
 * The tag, fixed at construction, chooses the message once in onCreate and is passed back
 * unchanged when the button is pressed. Cancelling by back key or outside touch bypasses the
 * listener.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brareto.education.R;

/**
 * Centred notice after a payment, worded by tag ("1" course, "2" VIP, "3" 纯点 top-up). 完成 closes
 * it and calls the listener with the tag.
 */
public class PaySuccessDialogView extends Dialog {

    private OnClick onClick;
    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    private String tag;

    public PaySuccessDialogView(Context context, boolean iscancelable, boolean isBackCancelable, String tag) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        // Must not be null, because onCreate calls equals on it. Any value other than "2" or "3",
        // "1" included, shows 购买成功, while "3" shows 充值成功.
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_success);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        ((TextView) findViewById(R.id.tv_message)).setText(tag.equals("2") ? "开通会员成功" : tag.equals("3") ? "充值成功" : "购买成功");
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after dismiss, and setOnClick must have been called before the tap.
                onClick.onClick(tag);
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(String s);
    }
}
