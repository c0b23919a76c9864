package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.NoticeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 系统通知 (MessageCenterActivity): picture and title of each notice.
 */
public class NoticeListAdapter extends BaseAdapter {

    private Context mContext;
    List<NoticeBean.SysNoticePageBean.ListBean> mDataList;

    public NoticeListAdapter(Context context, List<NoticeBean.SysNoticePageBean.ListBean> list) {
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
        Picasso.with(mContext).load(mDataList.get(position).getPicUrl()).fit().into(holder.ivIm);
        holder.tvTitle.setText(mDataList.get(position).getTitle());
        holder.tvContent.setVisibility(View.GONE);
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
