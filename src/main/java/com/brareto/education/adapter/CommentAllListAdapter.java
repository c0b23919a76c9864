/*
 * Supplies CommentRowsAdapter with the fields of AllCommentBean comments. showComment passes the
 * head image, name, time, text, like count and like state. The reply methods read the comment's
 * reply list by index p.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.AllCommentBean;

import java.util.List;

/**
 * 全部评论 (AllCommentsActivity), each with its replies. A like on a reply is posted as "dianzanall".
 */
public class CommentAllListAdapter extends CommentRowsAdapter<AllCommentBean.PageBean.ListBean> {

    public CommentAllListAdapter(Context context, List<AllCommentBean.PageBean.ListBean> list) {
        super(context, list, "dianzanall");
    }

    @Override
    void showComment(ViewHolder holder, AllCommentBean.PageBean.ListBean item) {
        holder.show(mContext, item.getHeadImg(), item.getNickName(), item.getCreateTime(), item.getContent(),
                item.getPointRadio(), item.getIsSupport());
    }

    @Override
    int getReplyCount(AllCommentBean.PageBean.ListBean item) {
        // getView calls this on every loop pass and again for visibility. It must return the size
        // of the same list that the other reply methods index.
        return item.getReplyList().size();
    }

    @Override
    String getReplyText(AllCommentBean.PageBean.ListBean item, int p) {
        // Joins name and text with the full-width colon; for example, nickname "A" and content
        // "hi" give "A：hi".
        return item.getReplyList().get(p).getNickName() + "：" + item.getReplyList().get(p).getContent();
    }

    @Override
    int getReplyId(AllCommentBean.PageBean.ListBean item, int p) {
        return item.getReplyList().get(p).getReplyId();
    }

    @Override
    int getReplyIsSupport(AllCommentBean.PageBean.ListBean item, int p) {
        return item.getReplyList().get(p).getIsSupport();
    }
}
