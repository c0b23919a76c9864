/*
 * Fills the shared CommodityListAdapter row from a ranked course. The place shown comes from the
 * position alone, so it reflects only the order of the list as given.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.View;

import com.brareto.education.bean.CommodityByTypeAndParamsBean;

import java.util.List;

/**
 * 课程排行 (KeChengRankFragment): each row starts with its place in the ranking.
 */
public class RankListAdapter extends CommodityListAdapter<CommodityByTypeAndParamsBean.PageBean.ListBean> {

    public RankListAdapter(Context context, List<CommodityByTypeAndParamsBean.PageBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, CommodityByTypeAndParamsBean.PageBean.ListBean item, int position) {
        holder.tvRank.setVisibility(View.VISIBLE);
        // Positions start at zero, so the first item shows 1, and position 4 shows 5.
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
