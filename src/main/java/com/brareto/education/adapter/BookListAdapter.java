/*
 * Binds CommodityBean.BookListBean items into the shared CommodityListAdapter row: image, title,
 * subtitle and a price line.
 */
package com.brareto.education.adapter;

import android.content.Context;

import com.brareto.education.bean.CommodityBean;

import java.util.List;
import java.util.Objects;

/**
 * 分类页的听书 (ManaGementFragment). This bean types subtitle and amount as Object, so a
 * missing one shows empty.
 */
public class BookListAdapter extends CommodityListAdapter<CommodityBean.BookListBean> {

    public BookListAdapter(Context context, List<CommodityBean.BookListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, CommodityBean.BookListBean item, int position) {
        // A null subtitle becomes "". A non-null amount is shown in its string form followed by
        // the unit; for example, 30 gives "30纯点".
        holder.show(mContext, item.getImgUrl(), item.getTitle(), Objects.toString(item.getSubtitle(), ""),
                item.getAmount() == null ? "" : item.getAmount() + "纯点");
    }
}
