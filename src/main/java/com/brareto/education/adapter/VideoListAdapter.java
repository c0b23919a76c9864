/*
 * A ListView adapter for the episode catalogue. Each getView reuses a tagged holder, then sets the
 * number and title, the formatted duration, the lock and trial markers from isFree, and the title
 * style from isSelect and the list of played positions. Everything is recomputed on each call, so
 * the screen changes what is shown by editing the beans or lists and calling notifyDataSetChanged.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.VideoListBean;
import com.brareto.education.utlis.Utils;

import java.util.List;

/**
 * 目录 (CatalogueFragment): the episodes of a course or audiobook in item_courseselection2. An
 * episode with isFree other than 0 is locked; while some are locked, the playable ones carry the
 * trial label. The selected episode (isSelect 1) gets the play icon in bold orange, and the
 * episodes played before (their positions are in lists) are greyed.
 */
public class VideoListAdapter extends BaseAdapter {

    private Context mContext;
    List<VideoListBean.CommodityBean.AudioVideoListBean> mDataList;
    /**
     * Holds positions, not ids, of played episodes; the int position is boxed to an Integer for
     * the contains check.
     */
    private List<Integer> lists;

    /**
     * type is the commodity type ("1" video, "2" audio); rows look the same for both. lists is
     * kept by reference, so positions the screen adds show on the next notifyDataSetChanged.
     */
    public VideoListAdapter(Context context, List<VideoListBean.CommodityBean.AudioVideoListBean> list, String type, List<Integer> lists) {
        mContext = context;
        mDataList = list;
        this.lists = lists;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_courseselection2, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoListBean.CommodityBean.AudioVideoListBean item = mDataList.get(position);
        // someLocked is rebuilt by scanning the whole list on every getView, so each row's trial
        // label depends on all episodes. For example, isFree values 0, 0, 1 make someLocked true:
        // rows 1 and 2 show the trial label, and row 3 shows the lock.
        boolean someLocked = false;
        for (VideoListBean.CommodityBean.AudioVideoListBean video : mDataList) {
            someLocked |= video.getIsFree() != 0;
        }
        // Numbering is position plus 1, so position 0 reads "1 " followed by the title.
        holder.tvName.setText((position + 1) + " " + item.getAudioVideoTitle());
        // The duration is rounded to a whole number before formatting, so 59.6 becomes 60.
        holder.tvMin.setText(Utils.formatDateTime(Math.round(item.getDuration())));
        holder.ivLock.setVisibility(item.getIsFree() != 0 ? View.VISIBLE : View.GONE);
        holder.tvShikan.setVisibility(someLocked && item.getIsFree() == 0 ? View.VISIBLE : View.GONE);
        if (item.getIsSelect() == 1) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.isplay), null, null, null);
            holder.tvName.setCompoundDrawablePadding(10);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.button_org));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Each branch sets icon, colour and typeface, so a recycled row never keeps the
            // selected style. The selected style wins over the played grey, because grey is
            // applied only in this branch.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvName.setTextColor(mContext.getResources().getColor(lists.contains(position) ? R.color.main_grey : R.color.main_black));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvMin;
        TextView tvShikan;
        ImageView ivLock;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvMin = view.findViewById(R.id.tv_min);
            tvShikan = view.findViewById(R.id.tv_shikan);
            ivLock = view.findViewById(R.id.iv_lock);
        }
    }
}
