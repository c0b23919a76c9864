/*
 * Supplies CommentRowsAdapter with the fields of CommentBean recent comments, reading each reply
 * by index from the comment's reply list. Reply likes go out on the same bus event as the hot
 * list.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.CommentBean;

import java.util.List;

/**
 * 最新评论 (CommentFragment), each with its replies. A like on a reply is posted as "dianzan".
 */
public class CommentNewListAdapter extends CommentRowsAdapter<CommentBean.RecentListBean> {

    public CommentNewListAdapter(Context context, List<CommentBean.RecentListBean> list) {
        // Shares "dianzan" with CommentListAdapter, so one subscriber handles reply likes from
        // both lists of a screen.
        super(context, list, "dianzan");
    }

    @Override
    void showComment(ViewHolder holder, CommentBean.RecentListBean item) {
        holder.show(mContext, item.getHeadImg(), item.getNickName(), item.getCreateTime(), item.getContent(),
                item.getPointRadio(), item.getIsSupport());
    }

    @Override
    int getReplyCount(CommentBean.RecentListBean item) {
        return item.getReplyList().size();
    }

    @Override
    String getReplyText(CommentBean.RecentListBean item, int p) {
        // Name and text are joined with the full-width colon "：".
        return item.getReplyList().get(p).getNickName() + "：" + item.getReplyList().get(p).getContent();
    }

    @Override
    int getReplyId(CommentBean.RecentListBean item, int p) {
        // The reply id is placed in the bus map as a string under "id".
        return item.getReplyList().get(p).getReplyId();
    }

    @Override
    int getReplyIsSupport(CommentBean.RecentListBean item, int p) {
        return item.getReplyList().get(p).getIsSupport();
    }
}
