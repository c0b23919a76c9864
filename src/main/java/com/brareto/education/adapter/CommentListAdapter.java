/*
 * Supplies CommentRowsAdapter with the fields of CommentBean hot-list comments, reading each reply
 * by index from the comment's reply list. Reply likes go out on the same bus event as the recent
 * list.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.CommentBean;

import java.util.List;

/**
 * 热门评论 (CommentFragment), each with its replies. A like on a reply is posted as "dianzan".
 */
public class CommentListAdapter extends CommentRowsAdapter<CommentBean.HotListBean> {

    public CommentListAdapter(Context context, List<CommentBean.HotListBean> list) {
        // Reply likes are posted on RxBus under "dianzan", so whatever subscribes must listen for
        // that name, shared with CommentNewListAdapter.
        super(context, list, "dianzan");
    }

    @Override
    void showComment(ViewHolder holder, CommentBean.HotListBean item) {
        holder.show(mContext, item.getHeadImg(), item.getNickName(), item.getCreateTime(), item.getContent(),
                item.getPointRadio(), item.getIsSupport());
    }

    @Override
    int getReplyCount(CommentBean.HotListBean item) {
        return item.getReplyList().size();
    }

    @Override
    String getReplyText(CommentBean.HotListBean item, int p) {
        // Name and text are joined with the full-width colon "：".
        return item.getReplyList().get(p).getNickName() + "：" + item.getReplyList().get(p).getContent();
    }

    @Override
    int getReplyId(CommentBean.HotListBean item, int p) {
        // The reply id is placed in the bus map as a string under "id".
        return item.getReplyList().get(p).getReplyId();
    }

    @Override
    int getReplyIsSupport(CommentBean.HotListBean item, int p) {
        return item.getReplyList().get(p).getIsSupport();
    }
}
