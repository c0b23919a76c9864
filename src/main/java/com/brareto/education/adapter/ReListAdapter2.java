/*
 * Fills the shared CommodityListAdapter row from a VIP audiobook: picture, title, subtitle, and
 * the amount followed by 纯点.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.VipPrefectureBean;

import java.util.List;

/**
 * VIP专区的听书 (VipPrefectureActivity).
 */
public class ReListAdapter2 extends CommodityListAdapter<VipPrefectureBean.BookListBean> {

    public ReListAdapter2(Context context, List<VipPrefectureBean.BookListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, VipPrefectureBean.BookListBean item, int position) {
        // The amount is concatenated as is, so 30 shows as 30纯点, with no spacing or number
        // formatting.
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
