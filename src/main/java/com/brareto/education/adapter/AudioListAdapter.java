/*
 * Lists audio items for a playlist. The caller moves the highlight with setSelectedPosition and
 * then must call notifyDataSetChanged, because nothing here refreshes the list by itself. The list
 * is kept by reference, so changes the caller makes to it show on the next refresh.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.PlayAudioBean;

import java.util.List;

/**
 * The audio playlist of AudioDialogView in item_courseselection2 rows: number and title, 免费 on
 * free items (is_free "1"), and the selected item with the play icon in bold orange.
 */
public class AudioListAdapter extends BaseAdapter {

    private Context mContext;
    List<PlayAudioBean.DataBean.ContentBean.AudiosBean.AudioinfoBean> mDataList;
    /**
     * A value outside 0 to size-1, such as -1, highlights no row.
     */
    private int selectedPosition;

    /**
     * selectedPosition is the position selected at first.
     */
    public AudioListAdapter(Context context, List<PlayAudioBean.DataBean.ContentBean.AudiosBean.AudioinfoBean> list, int selectedPosition) {
        mContext = context;
        mDataList = list;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes effect on the next notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_courseselection2, null, false);
            holder = new ViewHolder(convertView);
            // The lock icon and the tag text are the same for every item, so they are set once
            // when a row is first inflated, and recycled rows keep them.
            convertView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
            holder.tvShikan.setText("免费");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering starts at 1; for example, position 0 shows "1 " followed by the title.
        holder.tvName.setText((position + 1) + " " + mDataList.get(position).getTitle());
        holder.tvShikan.setVisibility("1".equals(mDataList.get(position).getIs_free()) ? View.VISIBLE : View.GONE);
        boolean selected = position == selectedPosition;
        // Icon, color and typeface are set on both branches, so a recycled row that was
        // highlighted loses all three when it shows an unselected item.
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(selected ? mContext.getResources().getDrawable(R.mipmap.isplay) : null, null, null, null);
        holder.tvName.setCompoundDrawablePadding(10);
        holder.tvName.setTextColor(mContext.getResources().getColor(selected ? R.color.button_org : R.color.main_black));
        holder.tvName.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvShikan;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvShikan = view.findViewById(R.id.tv_shikan);
        }
    }
}
