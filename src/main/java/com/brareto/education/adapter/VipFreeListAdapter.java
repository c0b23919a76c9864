/*
 * Fills the shared CommodityListAdapter row from a VIP-free commodity: picture, title, subtitle
 * and a price text.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.VipFreeBean;

import java.util.List;

/**
 * VIP免费列表 (VipFreeListFragment).
 */
public class VipFreeListAdapter extends CommodityListAdapter<VipFreeBean.PageBean.ListBean> {

    /**
     * tag is the commodity type the screen lists ("1" courses, "2" audiobooks); rows look the same
     * for both.
     */
    public VipFreeListAdapter(Context context, List<VipFreeBean.PageBean.ListBean> list, String tag) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, VipFreeBean.PageBean.ListBean item, int position) {
        // The value text is the raw amount with 纯点 appended; for example, an amount of 12 gives
        // 12纯点.
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
