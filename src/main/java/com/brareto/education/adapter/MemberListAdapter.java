/*
 * Lists membership plans in item_member rows, each with a name, a price prefixed by ¥ and an
 * action label. getView recycles rows through a ViewHolder held in the tag and rewrites all three
 * texts on every bind. tag is fixed at construction and has no setter, so the label only changes
 * with a new adapter.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.MemberBean;

import java.util.List;

/**
 * 会员套餐 (MemberActivity): name and price of each plan. tag "1" (already a member) labels the
 * plans 立即续费, otherwise 立即开通.
 */
public class MemberListAdapter extends BaseAdapter {

    private Context mContext;
    List<MemberBean.VipConfigListBean> mDataList;
    private String tag;

    public MemberListAdapter(Context context, List<MemberBean.VipConfigListBean> list, String tag) {
        mContext = context;
        mDataList = list;
        this.tag = tag;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(mDataList.get(position).getName());
        // Example: amount 30 shows "¥30".
        holder.tvPrice.setText("¥" + mDataList.get(position).getAmount());
        // equals is called on the field, so tag must be non-null; any value other than "1",
        // including an empty one, gives 立即开通.
        holder.tvKaitong.setText(tag.equals("1") ? "立即续费" : "立即开通");
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvKaitong;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvKaitong = view.findViewById(R.id.tv_kaitong);
        }
    }
}
