/*
 * Binds each related lesson of a discover detail to the shared commodity row: cover, title,
 * subtitle, and the amount followed by 纯点 as the price text, e.g. 5 gives "5纯点".
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.FaxianDetailsBean;

import java.util.List;

/**
 * 发现详情里的相关课程 (FaXianDetailActivity).
 */
public class FaxianDetailListAdapter extends CommodityListAdapter<FaxianDetailsBean.LessonListBean> {

    public FaxianDetailListAdapter(Context context, List<FaxianDetailsBean.LessonListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, FaxianDetailsBean.LessonListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
