/*
 * A ListView adapter for coupons that reuses a tagged holder per view and fills price, name, end
 * date and state label on every getView. One tag is fixed for the whole adapter, so every row gets
 * the same state label and the same price colour.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.UsableBean;

import java.util.List;

/**
 * 我的优惠券 (UsableFragment) of one state, given as tag: "1" 未使用, "2" 已使用, others 已过期. Only
 * unused coupons show their value in colour.
 */
public class YouhuiquanListAdapter2 extends BaseAdapter {

    private Context mContext;
    List<UsableBean.PageBean.ListBean> mDataList;
    /**
     * Compared with equals on every row, so it has to be non-null. Any value other than "1" or "2"
     * reads 已过期.
     */
    private String tag;

    public YouhuiquanListAdapter2(Context context, List<UsableBean.PageBean.ListBean> list, String tag) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_youhuiquan, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount is appended after ¥ as is, so 20 gives ¥20.
        holder.tvPrice.setText("¥" + mDataList.get(position).getAmount());
        // Set in both branches on every bind, so a recycled view never keeps the orange of an
        // unused coupon.
        holder.tvPrice.setTextColor(mContext.getResources().getColor(tag.equals("1") ? R.color.button_org : R.color.main_grey));
        holder.tvName.setText(mDataList.get(position).getName());
        holder.tvTime.setText("有效期至 " + mDataList.get(position).getEndTime());
        holder.tvState.setText(tag.equals("1") ? "未使用" : tag.equals("2") ? "已使用" : "已过期");
        return convertView;
    }

    static class ViewHolder {
        TextView tvPrice;
        TextView tvName;
        TextView tvTime;
        TextView tvState;

        ViewHolder(View view) {
            tvPrice = view.findViewById(R.id.tv_price);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvState = view.findViewById(R.id.tv_state);
        }
    }
}
