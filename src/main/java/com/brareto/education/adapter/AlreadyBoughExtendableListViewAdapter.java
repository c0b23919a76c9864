/*
 * Fits purchase groups to CommodityGroupsAdapter. A group's header is its date, its children are
 * its purchased items, and each child row shows image, title and subtitle with no amount.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.AlreadyBoughBean;

import java.util.List;

/**
 * 已购 (AlreadyBoughtFragment): the purchases grouped under their date.
 */
public class AlreadyBoughExtendableListViewAdapter extends CommodityGroupsAdapter<AlreadyBoughBean.DataBean> {

    public AlreadyBoughExtendableListViewAdapter(Context context, List<AlreadyBoughBean.DataBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(AlreadyBoughBean.DataBean group) {
        return group.getDate();
    }

    @Override
    List<?> getChildren(AlreadyBoughBean.DataBean group) {
        return group.getPurchasedList();
    }

    @Override
    void bindChild(CommodityListAdapter.ViewHolder holder, AlreadyBoughBean.DataBean group, int groupPosition, int childPosition) {
        // childPosition indexes the list that getChildren returns, so both must read
        // getPurchasedList or the rows would not match the counts.
        AlreadyBoughBean.DataBean.PurchasedListBean item = group.getPurchasedList().get(childPosition);
        // The final null means the row is shown without an amount.
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), null);
    }
}
