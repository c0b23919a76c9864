/*
 * Feeds a grid of recommended commodities, each cell an item_grid view with a cover loaded by
 * Picasso and a title. getView stores the looked-up views as the cell's tag, so findViewById runs
 * once per inflated cell and recycled cells only rebind. Count and items are read from the
 * caller's list on each call.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.RecommendBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页推荐宫格 (RecommendFragment): cover and title of each recommended commodity.
 */
public class GirdViewAdapter extends BaseAdapter {

    private Context mContext;
    List<RecommendBean.RecommendCommodityListBean> mDataList;

    public GirdViewAdapter(Context context, List<RecommendBean.RecommendCommodityListBean> list) {
        mContext = context;
        mDataList = list;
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
            // Null parent on inflate, so the grid's layout params are not applied to the cell root
            // at inflation.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loading into the same ImageView on every bind replaces a load still pending for the
        // cell's previous item, so a scrolled cell does not end up with a stale cover; fit() waits
        // for the view's size.
        Picasso.with(mContext).load(mDataList.get(position).getImgUrl()).fit().into(holder.ivIm);
        holder.tvName.setText(mDataList.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIm;
        TextView tvName;

        ViewHolder(View view) {
            ivIm = view.findViewById(R.id.iv_im);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
