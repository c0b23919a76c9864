/*
 * Binds each theme of the recommend data to an item_theme view: Picasso loads the theme's image,
 * sized to the ImageView by fit(), and its name is set beside it. A click handler is attached to
 * the whole item view on every bind and forwards the holder's current adapter position to the
 * listener. The listener is read at tap time, so setItemClickListener has to run before the user
 * taps.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.RecommendBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页主题 (RecommendFragment): the horizontal strip of themes. A tap on a theme is reported
 * through OnItemClickListener with its position.
 */
public class MyRecyclerViewAdapter3 extends RecyclerView.Adapter<MyRecyclerViewAdapter3.ViewHolder> {

    private Context mContext;
    private List<RecommendBean.ThemeCommodityListBean> mDataList;
    /**
     * Read only inside the click handler, never at bind time; it stays null until
     * setItemClickListener runs.
     */
    private OnItemClickListener onItemClickListener;

    public MyRecyclerViewAdapter3(Context context, List<RecommendBean.ThemeCommodityListBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Picasso.with(mContext).load(mDataList.get(position).getImgUrl()).fit().into(holder.ivIm);
        holder.tvName.setText(mDataList.get(position).getThemeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is used rather than the bound position, so a tap reports the
                // item's place at the moment of the tap, even if the list shifted after binding.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIm;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivIm = view.findViewById(R.id.iv_im);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
