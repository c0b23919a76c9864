/*
 * Maps each discover article to a commodity row: the creation time goes in the subtitle slot, and
 * the browse count with the 人浏览 suffix goes in the price slot, e.g. 12 gives "12人浏览".
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.DiscoverListBean;

import java.util.List;

/**
 * 发现 (DiscoverFragment): cover, title, date and views of each article.
 */
public class DiscoverListAdapter extends CommodityListAdapter<DiscoverListBean.PageBean.ListBean> {

    public DiscoverListAdapter(Context context, List<DiscoverListBean.PageBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, DiscoverListBean.PageBean.ListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getCreateTime(), item.getBrowseCount() + "人浏览");
    }
}
