/*
 * Groups learning records under their date for an expandable list, with the date as the header and
 * each record as a commodity row that has no price. bindChild shows or hides the delete text from
 * the group's flag and wires it to report the group and child positions. The listener set through
 * setOnAdapterClickListener has to be in place before a delete is tapped.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.View;

import com.brareto.education.bean.LearningBean;

import java.util.List;

/**
 * 学习记录 (LearningRecordFragment): the records grouped under their date. In edit mode (flag 1 on
 * a group) each of its rows shows 删除, whose tap is reported through OnAdapterClickListener with
 * the group and child positions.
 */
public class LearningRecordExtendableListViewAdapter extends CommodityGroupsAdapter<LearningBean.DataBean> {

    private OnAdapterClickListener onAdapterClickListener;

    public LearningRecordExtendableListViewAdapter(Context context, List<LearningBean.DataBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(LearningBean.DataBean group) {
        return group.getDate();
    }

    @Override
    List<?> getChildren(LearningBean.DataBean group) {
        return group.getStudyRecordList();
    }

    @Override
    void bindChild(CommodityListAdapter.ViewHolder holder, LearningBean.DataBean group, final int groupPosition, final int childPosition) {
        LearningBean.DataBean.StudyRecordListBean item = group.getStudyRecordList().get(childPosition);
        // The null price clears the price text, including on a recycled row.
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), null);
        // Visibility is set on every bind, so a recycled row from a group in edit mode stops
        // showing the delete text; any flag other than 1 hides it.
        holder.tvDelete.setVisibility(group.getFlag() == 1 ? View.VISIBLE : View.GONE);
        // The listener is re-created on each bind, so the captured positions match the row that is
        // shown now.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onClick(groupPosition, childPosition);
            }
        });
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int groupPosition, int childPosition);
    }
}
