/*
 * Reuses DuihuanListAdapter's rows, recycling and click reporting for ConvertBean items by
 * overriding only row.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.ConvertBean;

import java.util.List;

/**
 * 积分商城的会员券 (PointsShopActivity): name and the points it costs. A tap on 兑换 is reported
 * through OnAdapterClickListener.
 */
public class DuihuanListAdapter2 extends DuihuanListAdapter {

    public DuihuanListAdapter2(Context context, List<ConvertBean.DataBean> list, int flag) {
        super(context, list, flag);
    }

    @Override
    String[] row(int position) {
        ConvertBean.DataBean item = (ConvertBean.DataBean) getItem(position);
        // The null price makes getView hide tvPrice, so these rows show only the name and the
        // points cost.
        return new String[]{null, item.getName(), item.getScore() + "积分"};
    }
}
