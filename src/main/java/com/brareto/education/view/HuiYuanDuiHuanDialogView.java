/*
 * Reuses the parent dialog's layout, buttons and listener, and adds only a setData overload for a
 * ConvertBean item. It too needs onCreate to have run before setData.
 */
package com.brareto.education.view;

import android.content.Context;

import com.brareto.education.bean.ConvertBean;

/**
 * Centred confirm dialog for buying a VIP coupon with points (setData, after show(), gives the item):
 * the coupon dialog, given a VIP coupon. 兑换 closes it and hands the item's id to the listener.
 */
public class HuiYuanDuiHuanDialogView extends YouHuiQuanDuiHuanDialogView {

    public HuiYuanDuiHuanDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, iscancelable, isBackCancelable);
    }

    public void setData(ConvertBean.DataBean item) {
        setItem(item.getId(), item.getScore(), item.getName());
    }
}
