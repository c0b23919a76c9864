/*
 * Shows the replies of one comment, using CommentRowsAdapter.ViewHolder rows with the nested-reply
 * area and the "more" link hidden. A like tap reports only the row position, and the owning screen
 * decides what request to send.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brareto.education.bean.CommentDetailBean;

import java.util.List;

/**
 * The replies of one comment thread (TheSecondaryCommentsActivity), in item_comment rows without
 * the nested part. A tap on a reply's like icon is reported through OnAdapterClickListener.
 */
public class CommentDetailsListAdapter extends BaseAdapter {

    private Context mContext;
    List<CommentDetailBean.DataBean.ReplyListBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;

    public CommentDetailsListAdapter(Context context, List<CommentDetailBean.DataBean.ReplyListBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Returns the holder stored in a recycled row's tag, or inflates a new item_comment row.
        CommentRowsAdapter.ViewHolder holder = CommentRowsAdapter.ViewHolder.of(mContext, convertView);
        CommentDetailBean.DataBean.ReplyListBean item = mDataList.get(position);
        holder.show(mContext, item.getHeadImg(), item.getNickName(), item.getCreateTime(), item.getContent(),
                item.getPointRadio(), item.getIsSupport());
        // Both parts are hidden on every bind because rows here never show nested replies.
        holder.linearReply.setVisibility(View.GONE);
        holder.tvMore.setVisibility(View.GONE);
        holder.ivDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the list is shown but
                // must be set before the first tap.
                onAdapterClickListener.onClick(position);
            }
        });
        return holder.view;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
    }
}
