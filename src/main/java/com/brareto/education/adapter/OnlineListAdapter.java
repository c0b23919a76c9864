/*
 * Fills the shared CommodityListAdapter row from a registered lesson; the value text is chosen
 * from the lesson's buy flag.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.OnlingBean;

import java.util.List;

/**
 * 已报课程 (legacy Fragment_Submittedtocourse): lesson, professor and whether it is bought.
 */
public class OnlineListAdapter extends CommodityListAdapter<OnlingBean.DataBean.ContentBean> {

    public OnlineListAdapter(Context context, List<OnlingBean.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, OnlingBean.DataBean.ContentBean item, int position) {
        // Only a flag of 0 reads 未购买; any other value, not just 1, reads 已购买.
        holder.show(mContext, item.getPic_url(), item.getLessonName(), item.getProfessor_name(),
                item.getBuyStatusFlag() == 0 ? "未购买" : "已购买");
    }
}
