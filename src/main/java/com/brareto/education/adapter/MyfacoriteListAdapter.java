/*
 * Fills the shared CommodityListAdapter row from a favourite item, with the amount followed by 纯点
 * as its value. It also toggles the delete button per row from the item's flag, and the button's
 * handler reports the bind-time position to the listener given through setOnAdapterClickListener.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.View;

import com.brareto.education.bean.MyFavoriteBean;

import java.util.List;

/**
 * 我的收藏 (MyFavoriteFragment). In edit mode (flag 1 on a row) the row shows 删除, whose tap is
 * reported through OnAdapterClickListener.
 */
public class MyfacoriteListAdapter extends CommodityListAdapter<MyFavoriteBean.PageBean.ListBean> {

    private OnAdapterClickListener onAdapterClickListener;

    /**
     * tag is the commodity type the screen lists ("1" courses, "2" audiobooks); rows look the same
     * for both.
     */
    public MyfacoriteListAdapter(Context context, List<MyFavoriteBean.PageBean.ListBean> list, String tag) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, MyFavoriteBean.PageBean.ListBean item, final int position) {
        holder.show(mContext, item.getImgUrl(), item.getTitle(), item.getSubtitle(), item.getAmount() + "纯点");
        // Any flag other than 1 hides the button. Because views are recycled, both branches set
        // visibility, so a reused row never keeps a button from an earlier item.
        holder.tvDelete.setVisibility(item.getFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onClick(position);
            }
        });
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
    }
}
