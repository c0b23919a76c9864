/*
 * Serves two unrelated group shapes through a single CommodityGroupsAdapter<Object>, choosing the
 * shape per object with instanceof. getTitle and getChildren test for
 * RecommendBean.AppFirstCommodityVoListBean and cast anything else to
 * LessenBean.DataBean.ContentBean, so a list must hold only those two types. bindChild makes the
 * same choice again for each child, so the group and child type checks must stay in step.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.LessenBean;
import com.brareto.education.bean.RecommendBean;

import java.util.List;

/**
 * The home modules, each a header over its items. RecommendFragment passes
 * RecommendBean.AppFirstCommodityVoListBean (module name over commodities); the legacy
 * Fragment_Universityofpure passes LessenBean.DataBean.ContentBean (module type over lessons, free
 * lessons showing their free_lesson_* fields). One class serves both, telling them apart by type.
 */
public class MyExtendableListViewAdapter extends CommodityGroupsAdapter<Object> {

    /**
     * Accepts a list of any element type; the type is decided per element at bind time.
     */
    public MyExtendableListViewAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    String getTitle(Object group) {
        if (group instanceof RecommendBean.AppFirstCommodityVoListBean) {
            return ((RecommendBean.AppFirstCommodityVoListBean) group).getModuleName();
        }
        return ((LessenBean.DataBean.ContentBean) group).getModuleType();
    }

    @Override
    List<?> getChildren(Object group) {
        if (group instanceof RecommendBean.AppFirstCommodityVoListBean) {
            return ((RecommendBean.AppFirstCommodityVoListBean) group).getCommodityList();
        }
        return ((LessenBean.DataBean.ContentBean) group).getModuleLessonList();
    }

    @Override
    void bindChild(CommodityListAdapter.ViewHolder holder, Object group, int groupPosition, int childPosition) {
        // The children come from getChildren rather than from a getter of one bean, so the same
        // instanceof branch that chose the group's list is reused here.
        Object child = getChildren(group).get(childPosition);
        if (child instanceof RecommendBean.AppFirstCommodityVoListBean.CommodityListBean) {
            RecommendBean.AppFirstCommodityVoListBean.CommodityListBean item = (RecommendBean.AppFirstCommodityVoListBean.CommodityListBean) child;
            holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
        } else {
            LessenBean.DataBean.ContentBean.ModuleLessonListBean item = (LessenBean.DataBean.ContentBean.ModuleLessonListBean) child;
            // A non-null free lesson id selects the free_lesson_* fields, otherwise the lesson_*
            // fields are used; in both cases the price slot shows the professor's name and title
            // joined with no separator, e.g. "X" and "Y" give "XY".
            if (item.getFree_lesson_id() != null) {
                holder.show(mContext, item.getFree_lesson_preview_pic(), item.getFree_lesson_name(), item.getFree_lesson_desc(),
                        item.getFree_lesson_professor_name() + item.getFree_lesson_professor_title());
            } else {
                holder.show(mContext, item.getLesson_pic_url(), item.getLesson_name(), item.getLesson_desc(),
                        item.getLesson_professor_name() + item.getLesson_professor_title());
            }
        }
    }
}
