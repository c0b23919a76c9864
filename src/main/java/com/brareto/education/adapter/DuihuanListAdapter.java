/*
 * Lists point-shop items in item_duihuan rows, each with a price, a name, a points cost and an
 * exchange button. getView recycles rows through a ViewHolder held in the tag, asks row for the
 * three texts, and wires the button to report the row's position to the listener set through
 * setOnAdapterClickListener. row is the only part that knows the bean type, so a subclass shows
 * another bean by overriding it alone. The listener has to be set before the first tap.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.bean.UserScoreBean;

import java.util.List;

/**
 * 积分商城的优惠券 (PointsShopActivity): value, name and the points it costs. A tap on 兑换 is
 * reported through OnAdapterClickListener. DuihuanListAdapter2 shows its items through this body.
 */
public class DuihuanListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The wildcard type leaves each row override to cast items to the bean it expects, so the list
     * passed in must hold only that bean.
     */
    List<?> mDataList;
    private OnAdapterClickListener onAdapterClickListener;

    /**
     * flag is the shop's tab (1 coupons, 2 VIP coupons); each adapter serves one tab only.
     */
    public DuihuanListAdapter(Context context, List<?> list, int flag) {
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
        String[] row = row(position);
        // A null price hides the view, and visibility is set on every bind, so a recycled row that
        // hid it shows it again for a priced item.
        holder.tvPrice.setVisibility(row[0] == null ? View.GONE : View.VISIBLE);
        holder.tvPrice.setText(row[0]);
        holder.tvName.setText(row[1]);
        holder.tvScore.setText(row[2]);
        // A new listener is attached on each bind, so a recycled button reports the position it
        // shows now and not the one it was built for.
        holder.tvDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onClick(position);
            }
        });
        return convertView;
    }

    /**
     * The texts of a row: the price (null: none), the name and the points.
     */
    String[] row(int position) {
        UserScoreBean.DataBean item = (UserScoreBean.DataBean) mDataList.get(position);
        // Example: amount 10 and score 200 give "¥10", the name, and "200积分".
        return new String[]{"¥" + item.getAmount(), item.getName(), item.getScore() + "积分"};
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
