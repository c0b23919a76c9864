/*
 * Fills the shared CommodityListAdapter row from a saved free-trial lesson. bind is the only
 * per-row step; inflating, recycling and the data list all come from the parent.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.MyPocketBean2;

import java.util.List;

/**
 * 收藏的免费试看 (legacy Fragment_MyPocketForFree): free lesson and professor.
 */
public class MyPocketListAdapter2 extends CommodityListAdapter<MyPocketBean2.DataBean.ContentBean> {

    public MyPocketListAdapter2(Context context, List<MyPocketBean2.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, MyPocketBean2.DataBean.ContentBean item, int position) {
        // No value text is passed for these rows, so the fourth text is null.
        holder.show(mContext, item.getFreeLessonPic(), item.getFreeLessonName(), item.getFreeLessonProfessorName(), null);
    }
}
