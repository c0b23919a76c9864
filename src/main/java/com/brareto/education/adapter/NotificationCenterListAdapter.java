package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.AppNotice;

import java.util.List;

/**
 * 通知中心 (legacy NotificationCenterActivity): title and text of each notice.
 */
public class NotificationCenterListAdapter extends BaseAdapter {

    private Context mContext;
    List<AppNotice.DataBean.ContentBean> mDataList;

    public NotificationCenterListAdapter(Context context, List<AppNotice.DataBean.ContentBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ivIm.setVisibility(View.GONE);
        holder.tvTitle.setText(mDataList.get(position).getTitle());
        holder.tvContent.setText(mDataList.get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIm;
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            ivIm = view.findViewById(R.id.iv_im);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
