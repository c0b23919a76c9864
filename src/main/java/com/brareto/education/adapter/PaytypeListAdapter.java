/*
 * Lists payment types, one row each with its name and an icon chosen from the pay type. It also
 * keeps a per-position checked map, read and written through clearStates, getStates and setStates.
 * getView itself never reads that map.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.education.R;
import com.brareto.education.bean.PaytypeBean;

import java.util.HashMap;
import java.util.List;

public class PaytypeListAdapter extends BaseAdapter {

    private Context mContext;
    List<PaytypeBean.DataBean.ContentBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;
    /**
     * Keys are positions turned into strings, such as "0" or "3". A position stays absent until
     * setStates or clearStates writes it.
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    public PaytypeListAdapter(Context context, List<PaytypeBean.DataBean.ContentBean> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_paytype, null, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvPaytype.setText(mDataList.get(position).getPay_type_name());
        // Pay type 4 shows zfb, every other type the layout's own ic_weixin (also on a recycled
        // view).
        if (mDataList.get(position).getPay_type()==4)
        viewHolder.ivWeixin.setImageResource(R.mipmap.zfb);
        else
        viewHolder.ivWeixin.setImageResource(R.drawable.ic_weixin);

        return convertView;
    }


    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public void clearStates(int position) {
            // Leaves a single position checked. For example, with keys "0" and "1" both true,
            // clearStates(2) sets both to false and adds "2" as true. Putting to a key already
            // present only replaces its value, so this loop does not trigger a
            // ConcurrentModificationException.
            for (String key : states.keySet()) {
                states.put(key, false);

            }
            states.put(String.valueOf(position), true);
    }


    public Boolean getStates(int position) {
        // Returns null, not false, for a position never written, so unboxing the result into a
        // boolean throws a NullPointerException.
        return states.get(String.valueOf(position));
    }
    public void setStates(int position,boolean isChecked ) {
        // Changes one position and leaves the others alone, so several positions can be true at
        // once.
        states.put(String.valueOf(position), isChecked);
    }


    static class ViewHolder {
        @BindView(R.id.iv_weixin)
        ImageView ivWeixin;
        @BindView(R.id.tv_paytype)
        TextView tvPaytype;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnAdapterClickListener {
        void onClick(View v, int position);
    }
}
