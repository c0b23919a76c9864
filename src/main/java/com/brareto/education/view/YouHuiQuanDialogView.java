/*
 * The ListView is found in onCreate and filled by setData with one text row per coupon, so the
 * dialog must be created before setData. A tap passes back the raw row position, which equals the
 * coupon's index because every coupon is added in list order with none skipped.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brareto.education.R;
import com.brareto.education.bean.ConfirmAnOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the order's coupons (setData, after show()). A tap closes it and hands the
 * coupon's position in getCouponList() to the listener; 关闭 only closes it.
 */
public class YouHuiQuanDialogView extends Dialog {

    /**
     * Kept for building the ArrayAdapter in setData.
     */
    private Context context;
    private OnClick onClick;
    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    /**
     * Null until onCreate; setData writes to it directly.
     */
    private ListView listView;

    public YouHuiQuanDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_youhuiquan);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        listView = findViewById(R.id.lv_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss runs before the listener, and the listener must be set before any tap.
                dismiss();
                onClick.onClick(position);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public void setData(ConfirmAnOrderBean bean) {
        List<String> coupons = new ArrayList<>();
        // An empty coupon list gives an empty list view; getData() and getCouponList() must not
        // return null.
        for (ConfirmAnOrderBean.DataBean.CouponListBean coupon : bean.getData().getCouponList()) {
            // Example: amount 10 gives the row "¥10 优惠券"; the amount is shown exactly as returned.
            coupons.add("¥" + coupon.getAmount() + " 优惠券");
        }
        // A new adapter replaces any earlier one, so calling setData again shows only the latest
        // coupons.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, coupons));
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(int position);
    }
}
