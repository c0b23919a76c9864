package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareto.education.R;

import java.util.List;

/**
 * Rows of three texts, {name, detail, value}: the records, invitees, notices and top-up amounts of
 * the My tab's screens.
 */
public class TextListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String[]> mDataList;

    public TextListAdapter(Context context, List<String[]> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String[] row = mDataList.get(position);
        holder.tvName.setText(row[0]);
        holder.tvDetail.setText(row[1]);
        holder.tvValue.setText(row[2]);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDetail;
        TextView tvValue;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvDetail = view.findViewById(R.id.tv_detail);
            tvValue = view.findViewById(R.id.tv_value);
        }
    }
}
