/*
 * Binds each premium recommendation to the shared commodity row: cover, title, subtitle, and the
 * amount followed by 纯点. The tag argument plays no part in bind, so the same adapter serves both
 * commodity types.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.JingPingBean;

import java.util.List;

/**
 * 精品推荐列表 (JingPingFragment).
 */
public class JingPingListAdapter extends CommodityListAdapter<JingPingBean.ListBean> {

    /**
     * tag is the commodity type the screen lists ("1" courses, "2" audiobooks); rows look the same
     * for both.
     */
    public JingPingListAdapter(Context context, List<JingPingBean.ListBean> list, String tag) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, JingPingBean.ListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
    }
}
