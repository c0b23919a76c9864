/*
 * Adapts notice beans to TextListAdapter by overriding row, which the parent's getView calls for
 * each position.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.NoticeBean;

import java.util.List;

/**
 * 系统通知 (MessageCenterActivity): picture and title of each notice.
 */
public class NoticeListAdapter extends TextListAdapter {

    public NoticeListAdapter(Context context, List<NoticeBean.SysNoticePageBean.ListBean> list) {
        super(context, list);
    }

    @Override
    String[] row(int position) {
        NoticeBean.SysNoticePageBean.ListBean notice = (NoticeBean.SysNoticePageBean.ListBean) getItem(position);
        // Detail and value are null, so TextListAdapter hides them, and the fourth entry makes it
        // load and show the picture.
        return new String[]{notice.getTitle(), null, null, notice.getPicUrl()};
    }
}
