/*
 * The message view is found in onCreate. setItem, reached through setData or a subclass's own
 * setData, writes the question there and keeps the id, which the confirm handler passes to the
 * listener as a string. Subclasses reuse the whole dialog by supplying just those three values.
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
import com.brareto.education.bean.UserScoreBean;

/**
 * Centred confirm dialog for buying a coupon with points (setData, after show(), gives the item).
 * 兑换 closes it and hands the item's id to the listener, 取消 only closes it.
 */
public class YouHuiQuanDuiHuanDialogView extends Dialog {

    private OnClick onClick;
    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    /**
     * Null until onCreate runs on the first show(), so setItem works only after that.
     */
    private TextView tv_message;
    /**
     * Stays 0 until setItem runs, so tapping 兑换 before then sends "0".
     */
    private int id;

    public YouHuiQuanDuiHuanDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_youhuiquan_duihuan);
        setCancelable(iscancelable);
        // True here also makes the back key cancel, even when iscancelable is false.
        setCanceledOnTouchOutside(isBackCancelable);
        tv_message = findViewById(R.id.tv_message);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Example: id 42 reaches the listener as "42". Dismiss runs first, and the
                // listener must already be set.
                onClick.onClick(String.valueOf(id));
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

    public void setData(UserScoreBean.DataBean item) {
        setItem(item.getId(), item.getScore(), item.getName());
    }

    /** The item's id goes to the listener on 兑换; its price in points and name are asked about. */
    protected void setItem(int id, int score, String name) {
        this.id = id;
        // Example: score 500 and name 十元券 give 确定使用500积分兑换十元券吗？
        tv_message.setText("确定使用" + score + "积分兑换" + name + "吗？");
    }

    /**
     * Read only at tap time, so it does not matter whether it is set before or after show().
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(String id);
    }
}
