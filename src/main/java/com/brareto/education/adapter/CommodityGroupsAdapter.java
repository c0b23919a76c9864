/*
 * Supplies an ExpandableListView from a list of group beans, and subclasses only say three things
 * per group type: its header text, its child list and how to fill one child row. Counts, lookups
 * and views all go back through mDataList and getChildren on every call, so changes to the
 * caller's list show on the next redraw. Group rows use an item_group view, and child rows reuse
 * the item_commodity holder from CommodityListAdapter, so both adapter families share one row
 * layout.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brareto.education.R;

import java.util.List;

/**
 * Base of the expandable lists: each group is a header (item_group) over its commodities, one
 * item_commodity row each. The caller's list is kept by reference.
 */
abstract class CommodityGroupsAdapter<G> extends BaseExpandableListAdapter {

    Context mContext;
    /**
     * The wildcard element type lets a subclass typed for Object, such as
     * MyExtendableListViewAdapter, accept a list of any bean type.
     */
    List<? extends G> mDataList;

    CommodityGroupsAdapter(Context context, List<? extends G> list) {
        mContext = context;
        mDataList = list;
    }

    abstract String getTitle(G group);

    abstract List<?> getChildren(G group);

    abstract void bindChild(CommodityListAdapter.ViewHolder holder, G group, int groupPosition, int childPosition);

    @Override
    public int getGroupCount() {
        return mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildren(mDataList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(mDataList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since child 0 of every group gets 0;
        // BaseExpandableListAdapter combines them with the group id, so an id only has to be
        // unique within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so after the list changes the same id can name another item;
        // that is why ids are not reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null parent means the list's layout params are not applied at inflation; a
            // recycled view skips this step and only has its title replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, null, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getTitle(mDataList.get(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The shared factory casts a recycled convertView's tag to a ViewHolder, so every child
        // view must come from ViewHolder.of, which is what happens here.
        CommodityListAdapter.ViewHolder holder = CommodityListAdapter.ViewHolder.of(mContext, convertView);
        bindChild(holder, mDataList.get(groupPosition), groupPosition, childPosition);
        return holder.view;
    }

    /**
     * Children must be selectable, or the screens' child clicks never arrive.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
