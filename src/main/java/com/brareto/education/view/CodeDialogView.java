/*
 * Shows a dialog, anchored to the bottom and as wide as the screen, whose message text comes from
 * the string given to the constructor. Its single button just dismisses it. The cancel flags and
 * the message are applied in onCreate once the layout is set, and the callback setter writes a
 * static field that all instances share.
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

public class CodeDialogView extends Dialog {

    private TextView tv_title;


    private Button sure;
    private View view;
    private static CallBack mCallBack;

    private Context context;
    private boolean iscancelable = false;//是否点击紧返回键关闭dialog。
    private boolean isBackCancelable = false;//是否点击外返回键关闭dialog
    private String  msg;

    public CodeDialogView(Context context,
                            boolean iscancelable,
                            boolean isBackCancelable,
                            String msg) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_code);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);

        sure = findViewById(R.id.btn_sure);
        tv_title = findViewById(R.id.tv_message);
        // msg is read only once, here, when the dialog is created.
        tv_title.setText(msg);

        // The button only dismisses the dialog and does not call mCallBack.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Set after setContentView so the window sits at the bottom, spans the full width and
        // wraps its height to the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置弹窗的大小
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    /**
     * Writes a static field, so the registration applies to every CodeDialogView instance, not
     * only one dialog.
     */
    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void loginout(int position);
    }
}
