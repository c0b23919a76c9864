/*
 * Looks up the price TextView once in onCreate and keeps it, so setData writes to it directly. The
 * confirm handler dismisses the dialog before calling the listener, and cancelling any other way
 * never reaches the listener.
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
 * Centred confirm dialog for a payment: setData (after show()) gives the amount. 确认支付 closes it
 * and calls the listener, 取消 only closes it.
 */
public class PaySureDialogView extends Dialog {

    private OnClick onClick;
    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    /**
     * Null until onCreate runs on the first show().
     */
    private TextView tv_price;

    public PaySureDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_sure);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        tv_price = findViewById(R.id.tv_price);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Always the empty string; the amount stays with the caller.
                onClick.onClick("");
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public void setData(String price) {
        // Example: "¥19.9" shows as 本次需支付：¥19.9; the string is used exactly as given.
        tv_price.setText("本次需支付：" + price);
    }

    /**
     * Read only at tap time, so it can be set before or after show().
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(String s);
    }
}
