/*
 * Binds each saved lesson to a commodity row, with the lesson picture, the lesson name, and the
 * professor's name as the subtitle. The price is null, which leaves the price text empty on new
 * and recycled rows.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.MyPocketBean;

import java.util.List;

/**
 * 收藏的精选课程 (legacy Fragment_MyPocketForUnfree): lesson and professor.
 */
public class MyPocketListAdapter extends CommodityListAdapter<MyPocketBean.DataBean.ContentBean> {

    public MyPocketListAdapter(Context context, List<MyPocketBean.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, MyPocketBean.DataBean.ContentBean item, int position) {
        holder.show(mContext, item.getLessonPic(), item.getLessonName(), item.getLessonProfessorName(), null);
    }
}
