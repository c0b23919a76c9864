/*
 * A Dialog whose message and price text are fixed once in onCreate from the fields that setData
 * fills, and whose window is then widened to full width at the centre. Its only button dismisses
 * it, and nothing is reported back to the caller.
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
import com.brareto.education.bean.VideoListBean;

/**
 * Centred notice for a locked item of a catalogue: it must be bought, at the commodity's price
 * worded as the catalogue's buy button words it. setData comes before show(); 知道了 closes it.
 */
public class BuyDialogView extends Dialog {

    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    private VideoListBean bean;
    private String type;

    public BuyDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        setCancelable(iscancelable);
        // Passing true here also makes the dialog cancelable, as the Dialog API documents, so the
        // back key closes it even when iscancelable is false.
        setCanceledOnTouchOutside(isBackCancelable);
        // type "1" is a course (video), the others are listened to
        ((TextView) findViewById(R.id.tv_message)).setText(type.equals("1") ? "购买后即可观看全部课程" : "购买后即可收听全部内容");
        VideoListBean.CommodityBean commodity = bean.getCommodity();
        // Example: isActivity 1 with amount 30 gives "促销价   30纯点"; any other isActivity value
        // gives "购买   30纯点".
        String price = (commodity.getIsActivity() == 1 ? "促销价   " : "购买   ") + commodity.getAmount() + "纯点";
        // For a non-zero userIsVip the discount is appended: memberDiscount 8 turns the text into
        // "促销价   30纯点  |  VIP尊享8折".
        if (commodity.getUserIsVip() != 0) {
            price += "  |  VIP尊享" + bean.getMemberDiscount() + "折";
        }
        ((TextView) findViewById(R.id.tv_price)).setText(price);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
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
     * Read when the dialog is first shown.
     */
    public void setData(VideoListBean bean, String type) {
        // Only stores the references. onCreate dereferences both, so neither may be null when the
        // dialog is first shown.
        this.bean = bean;
        this.type = type;
    }
}
