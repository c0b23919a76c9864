/*
 * Binds the same KeChengAllListBean items as KeChengListAdapter, with identical fields and the 纯点
 * price suffix, for the audiobook list. Row creation and recycling come from CommodityListAdapter.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.KeChengAllListBean;

import java.util.List;

/**
 * 全部听书列表 (TingShuListFragment).
 */
public class KeChengListAdapter2 extends CommodityListAdapter<KeChengAllListBean.PageBean.ListBean> {

    /**
     * tag is the commodity type the screen lists ("1" courses, "2" audiobooks); rows look the same
     * for both.
     */
    public KeChengListAdapter2(Context context, List<KeChengAllListBean.PageBean.ListBean> list, String tag) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, KeChengAllListBean.PageBean.ListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
