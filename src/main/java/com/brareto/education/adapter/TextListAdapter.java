/*
 * A ListView adapter that inflates item_notice only when no view is recycled, keeps the row's four
 * views in a holder tagged on the view, and fills them from a String[] obtained through
 * row(position). Subclasses change only row, turning their own beans into that array. getView then
 * sets text and visibility for every text and the picture on every call, so a recycled view never
 * keeps an earlier row's state.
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
 * Rows of three texts, {name, detail, value}: the records, invitees, notices and top-up amounts of
 * the My tab's screens. NoticeListAdapter and NotificationCenterListAdapter show their notices through
 * this body: a null text is hidden, and a fourth entry is a picture's address.
 */
public class TextListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Untyped so any bean list fits. The base row casts elements to String[], so a list of other
     * types works only when row is overridden.
     */
    private List<?> mDataList;

    public TextListAdapter(Context context, List<?> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // row must return at least three entries; index 3 is read only when the array is longer.
        String[] row = row(position);
        show(holder.tvName, row[0]);
        show(holder.tvDetail, row[1]);
        show(holder.tvValue, row[2]);
        // Reset on every call, so a recycled view that showed a picture loses it on a three-entry
        // row.
        holder.ivIm.setVisibility(row.length > 3 ? View.VISIBLE : View.GONE);
        if (row.length > 3) {
            Picasso.with(mContext).load(row[3]).fit().into(holder.ivIm);
        }
        return convertView;
    }

    /**
     * The texts of a row: here the list's own String[].
     */
    String[] row(int position) {
        return (String[]) mDataList.get(position);
    }

    /**
     * Sets the text before hiding, so a hidden view holds null rather than a previous row's text.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder {
        ImageView ivIm;
        TextView tvName;
        TextView tvDetail;
        TextView tvValue;

        ViewHolder(View view) {
            ivIm = view.findViewById(R.id.iv_im);
            tvName = view.findViewById(R.id.tv_title);
            tvDetail = view.findViewById(R.id.tv_content);
            tvValue = view.findViewById(R.id.tv_value);
        }
    }
}
