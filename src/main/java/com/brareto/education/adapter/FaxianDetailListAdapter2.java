/*
 * Binds each related audiobook of a discover detail to the shared commodity row. The row format
 * matches FaxianDetailListAdapter: the amount with the 纯点 suffix goes in the price slot.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.FaxianDetailsBean;

import java.util.List;

/**
 * 发现详情里的相关听书 (FaXianDetailActivity).
 */
public class FaxianDetailListAdapter2 extends CommodityListAdapter<FaxianDetailsBean.BookListBean> {

    public FaxianDetailListAdapter2(Context context, List<FaxianDetailsBean.BookListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, FaxianDetailsBean.BookListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
