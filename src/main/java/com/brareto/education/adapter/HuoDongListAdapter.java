/*
 * Binds each activity commodity to the shared item_commodity row, with the amount and 纯点 suffix as
 * the price. Only bind depends on this bean; counting, recycling and image loading come from
 * CommodityListAdapter.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.HuodongListBean;

import java.util.List;

/**
 * 活动商品列表 (KeChengFragment).
 */
public class HuoDongListAdapter extends CommodityListAdapter<HuodongListBean.PageBean.ListBean> {

    /**
     * tag is the commodity type the screen lists ("1" courses, "2" audiobooks); rows look the same
     * for both.
     */
    public HuoDongListAdapter(Context context, List<HuodongListBean.PageBean.ListBean> list, String tag) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, HuodongListBean.PageBean.ListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
