/*
 * Binds classification-page lessons to commodity rows. Objects.toString turns a null subtitle into
 * "", and the null check on amount avoids concatenating a null, which would otherwise read
 * "null纯点".
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.CommodityBean;

import java.util.List;
import java.util.Objects;

/**
 * 分类页的课程 (ManaGementFragment). This bean types subtitle and amount as Object, so a
 * missing one shows empty.
 */
public class LessonListAdapter extends CommodityListAdapter<CommodityBean.LessonListBean> {

    public LessonListAdapter(Context context, List<CommodityBean.LessonListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, CommodityBean.LessonListBean item, int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), Objects.toString(item.getSubtitle(), ""),
                item.getAmount() == null ? "" : item.getAmount() + "纯点");
    }
}
