/*
 * A Dialog with no data and no listener. onCreate inflates the layout, applies the two cancel
 * flags, makes the single button dismiss, and sizes the window to full width at the centre.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brareto.education.R;

/**
 * Centred notice that the points do not cover an exchange; 知道了 closes it.
 */
public class NoneDuiHuanDialogView extends Dialog {

    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog

    public NoneDuiHuanDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_none_duihuan);
        setCancelable(iscancelable);
        // True here also makes the dialog cancelable, so the back key closes it whatever
        // iscancelable says.
        setCanceledOnTouchOutside(isBackCancelable);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window attributes are set after setContentView: the width spans the screen and the
        // height follows the content.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }
}
