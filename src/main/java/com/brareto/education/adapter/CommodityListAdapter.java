/*
 * Implements BaseAdapter once for every flat commodity list. Count, item and id come straight from
 * mDataList, and getView gets a row holder and then passes the item to the subclass's bind.
 * ViewHolder.of inflates item_commodity when there is no row to recycle and stores the looked-up
 * views in the row's tag. show fills the cover, title, subtitle and price, so subclasses only
 * choose which bean fields go into it.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Base of the lists whose rows each show one commodity in item_commodity: cover, title, subtitle
 * and price. The caller's list is kept by reference, so changes show after notifyDataSetChanged.
 */
abstract class CommodityListAdapter<T> extends BaseAdapter {

    Context mContext;
    List<T> mDataList;

    CommodityListAdapter(Context context, List<T> list) {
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
        // The id is the position, so it only holds until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(mContext, convertView);
        bind(holder, mDataList.get(position), position);
        return holder.view;
    }

    /**
     * Fills the row of one item.
     */
    abstract void bind(ViewHolder holder, T item, int position);

    /**
     * The views of one item_commodity row, also used by the expandable lists for their children.
     */
    static class ViewHolder {
        View view;
        TextView tvRank;
        ImageView ivIm;
        TextView tvName;
        TextView tvDes;
        TextView tvPrice;
        TextView tvDelete;

        /**
         * Inflates a new row, or returns the holder of a recycled one.
         */
        static ViewHolder of(Context context, View convertView) {
            if (convertView != null) {
                // A recycled row is assumed to have been built below, where the holder is stored
                // as the view's tag; a convertView from another layout would fail this cast.
                return (ViewHolder) convertView.getTag();
            }
            ViewHolder holder = new ViewHolder();
            // Inflating with a null parent skips the list's layout params for the row root.
            holder.view = LayoutInflater.from(context).inflate(R.layout.item_commodity, null, false);
            holder.tvRank = holder.view.findViewById(R.id.tv_rank);
            holder.ivIm = holder.view.findViewById(R.id.iv_im);
            holder.tvName = holder.view.findViewById(R.id.tv_name);
            holder.tvDes = holder.view.findViewById(R.id.tv_des);
            holder.tvPrice = holder.view.findViewById(R.id.tv_price);
            // tvDelete is looked up for every row, but only
            // LearningRecordExtendableListViewAdapter sets its visibility and click.
            holder.tvDelete = holder.view.findViewById(R.id.tv_delete);
            holder.view.setTag(holder);
            return holder;
        }

        void show(Context context, String imgUrl, String title, String subtitle, String price) {
            // fit() sizes the image to ivIm's laid-out bounds, so the load waits for layout; since
            // every bind loads into the same ImageView, a recycled row's pending load is replaced
            // by the new URL.
            Picasso.with(context).load(imgUrl).fit().into(ivIm);
            tvName.setText(title);
            tvDes.setText(subtitle);
            // A null price, as passed by the learning-record and pocket lists, clears the text, so
            // a recycled row never keeps an old price.
            tvPrice.setText(price);
        }
    }
}
