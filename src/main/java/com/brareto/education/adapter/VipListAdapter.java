/*
 * Fills the shared CommodityListAdapter row from a VIP lesson; only bind differs from the parent.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.VipPrefectureBean;

import java.util.List;

/**
 * VIP专区的课程 (VipPrefectureActivity).
 */
public class VipListAdapter extends CommodityListAdapter<VipPrefectureBean.LessonListBean> {

    public VipListAdapter(Context context, List<VipPrefectureBean.LessonListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, VipPrefectureBean.LessonListBean item, int position) {
        // An amount of 0 still shows, as 0纯点; nothing is hidden for free lessons.
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
