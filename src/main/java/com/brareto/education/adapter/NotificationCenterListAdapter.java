/*
 * Adapts notice beans to TextListAdapter by overriding row, so the parent's getView never has to
 * cast these items to String[].
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.AppNotice;

import java.util.List;

/**
 * 通知中心 (legacy NotificationCenterActivity): title and text of each notice.
 */
public class NotificationCenterListAdapter extends TextListAdapter {

    public NotificationCenterListAdapter(Context context, List<AppNotice.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    String[] row(int position) {
        AppNotice.DataBean.ContentBean notice = (AppNotice.DataBean.ContentBean) getItem(position);
        // Only three entries, so TextListAdapter hides the picture; the null value text is hidden
        // as well.
        return new String[]{notice.getTitle(), notice.getContent(), null};
    }
}
