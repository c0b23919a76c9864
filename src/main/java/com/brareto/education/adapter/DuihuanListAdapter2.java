package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.ConvertBean;

import java.util.List;

/**
 * 积分商城的会员券 (PointsShopActivity): name and the points it costs. A tap on 兑换 is reported
 * through OnAdapterClickListener.
 */
public class DuihuanListAdapter2 extends BaseAdapter {

    private Context mContext;
    List<ConvertBean.DataBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;

    /**
     * flag is the shop's tab (1 coupons, 2 VIP coupons); each adapter serves one tab only.
     */
    public DuihuanListAdapter2(Context context, List<ConvertBean.DataBean> list, int flag) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_duihuan, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvPrice.setVisibility(View.GONE);
        holder.tvName.setText(mDataList.get(position).getName());
        holder.tvScore.setText(mDataList.get(position).getScore() + "积分");
        holder.tvDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onClick(position);
            }
        });
        return convertView;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
    }

    static class ViewHolder {
        TextView tvPrice;
        TextView tvName;
        TextView tvScore;
        TextView tvDuihuan;

        ViewHolder(View view) {
            tvPrice = view.findViewById(R.id.tv_price);
            tvName = view.findViewById(R.id.tv_name);
            tvScore = view.findViewById(R.id.tv_score);
            tvDuihuan = view.findViewById(R.id.tv_duihuan);
        }
    }
}
