/*
 * Shows a dialog, anchored to the bottom and as wide as the screen, that holds an EasyPickerView
 * filled with the given strings. When scrolling stops, it reports the picker's position through a
 * static callback that every instance shares. The constructor stores its arguments, and onCreate
 * inflates the layout, looks up the picker, sets its data and scroll listener, and then sizes the
 * window. setCallBack must be called before the picker is scrolled, because the finish handler
 * calls mCallBack directly.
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

import butterknife.BindView;

import com.brareto.education.R;

import java.util.ArrayList;
import java.util.List;

public class ButtomDialogView extends Dialog {

    private List<String> list = new ArrayList<>();
    /**
     * Marked for ButterKnife binding, and onCreate also assigns it with findViewById, so it is set
     * after creation either way.
     */
    @BindView(R.id.epv_h)
    EasyPickerView epvH;

    private Button btnok;
    private View view;
    private Button btncance;
    private static CallBack mCallBack;

    private Context context;
    private boolean iscancelable = false;//是否点击紧返回键关闭dialog。
    private boolean isBackCancelable = false;//是否点击外返回键关闭dialog

    public ButtomDialogView(Context context,
                            boolean iscancelable,
                            boolean isBackCancelable,
                            List<String> list) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bottom);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);

        epvH = findViewById(R.id.epv_h);
        // This cast needs the list given to the constructor to really be an ArrayList, because any
        // other List type throws ClassCastException here.
        epvH.setDataList((ArrayList)list);
        //监听滚球停止时
        epvH.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {

            // Only the position where a scroll comes to rest is reported, and intermediate
            // positions from onScrollChanged are ignored.
            @Override
            public void onScrollFinished(int currentItemPosition) {
                mCallBack.onItemSelected(currentItemPosition);
            }

            @Override
            public void onScrollChanged(int currentItemPosition) {
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置弹窗的大小
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onItemSelected(int position);
    }
}
