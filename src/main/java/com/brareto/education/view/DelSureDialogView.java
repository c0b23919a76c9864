/*
 * Keeps a login flag and a listener in fields. onCreate reads the flag once to choose the wording,
 * and the confirm button dismisses the dialog before notifying the listener. Cancelling by back
 * key or outside touch never reaches the listener.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brareto.education.R;

/**
 * Centred confirm dialog, "确定要删除吗？" by default. 确定 closes it and calls the listener, 取消
 * only closes it. setData() before show() turns it into the "please log in" prompt.
 */
public class DelSureDialogView extends Dialog {

    private OnClick onClick;
    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    /**
     * False by default. Only setData sets it, and nothing clears it, so an instance cannot switch
     * back to the delete wording.
     */
    private boolean login;

    public DelSureDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_sure);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Button sure = findViewById(R.id.btn_sure);
        // Only the message and the button text change; the listener call is the same in both
        // modes.
        if (login) {
            ((TextView) findViewById(R.id.tv_message)).setText("您还没有登录，是否去登录？");
            sure.setText("去登录");
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is gone before the listener runs. The listener always receives the
                // empty string, which carries no data, and setOnClick must have been called before
                // the tap.
                dismiss();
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

    /**
     * The login prompt; read when the dialog is first shown.
     */
    public void setData() {
        login = true;
    }

    /**
     * Read only when the button is tapped, so it can be set before or after show().
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(String s);
    }
}
