/*
 * Shows one row per content entry of a user's online lessons in the item_public layout, reusing
 * each row's ViewHolder from its tag. getView sets either the buy status or the expiry time, and
 * also the cover image, the texts, a horizontal strip of label tags and a teacher line. It reads
 * every field from mDataList at the given position.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.education.R;
import com.brareto.education.bean.OnlineLessonByUserIdAndCourseIdBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnlineManagementListAdapter extends BaseAdapter {

    private Context mContext;
    private String tag;
    List<OnlineLessonByUserIdAndCourseIdBean.DataBean.ContentBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;
    private RecyclerView recyclerView;
    /**
     * The list is kept by reference, so entries added or removed later show only after the adapter
     * is notified of the change.
     */
    public OnlineManagementListAdapter(Context context, List<OnlineLessonByUserIdAndCourseIdBean.DataBean.ContentBean> list) {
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

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_public, null, false);
            viewHolder = new ViewHolder(convertView);
            // Tagging the view with its holder lets a recycled row reuse the bound views instead
            // of running a new ButterKnife bind.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Neither view is in this holder, so both are found by id on each call. The recyclerView
        // field ends up pointing at the row bound last.
        recyclerView= convertView.findViewById(R.id.recyclerView);
        TextView tv_buystate= convertView.findViewById(R.id.tv_buystate);

        // getBuyStatus must not be null, since equals is called on it. "未购买" shows that same text
        // in the weigoumai color and hides the time. "已购买" hides the status and shows the expiry
        // time instead. Any other value changes neither view, so a recycled row keeps the previous
        // row's setup.
        if (mDataList.get(position).getBuyStatus().equals("未购买")) {
            tv_buystate.setVisibility(View.VISIBLE);
            tv_buystate.setText(mDataList.get(position).getBuyStatus());
            tv_buystate.setTextColor(mContext.getResources().getColor(R.color.weigoumai));
            viewHolder.tv_time.setVisibility(View.GONE);
        } else if (mDataList.get(position).getBuyStatus().equals("已购买")) {
            tv_buystate.setVisibility(View.GONE);
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            // String.valueOf prints the expiration time as it is, with no date formatting.
            viewHolder.tv_time.setText(String.valueOf(mDataList.get(position).getExpirationTime()));

        }
        // fit() scales the image to the measured size of ivIm, so Picasso waits until the view has
        // been laid out before loading.
        Picasso.with(mContext).load(mDataList.get(position).getPic_url()).fit().into(viewHolder.ivIm);
        viewHolder.tvDes.setText(mDataList.get(position).getLessonName());
        viewHolder.tvDes2.setText(mDataList.get(position).getLesson_desc());
        // A label with a comma is split into tags, so "a,b" gives two. A label without one becomes
        // a single tag. A null label clears the tags a recycled view had.
        if (mDataList.get(position).getLesson_label()!=null&&mDataList.get(position).getLesson_label().contains(",")) {
            String st= mDataList.get(position).getLesson_label();
            String[]strings=st.split(",");
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            //设置Adapter
            MyRecyclerViewAdapter2 myRecyclerViewAdapter2 = new MyRecyclerViewAdapter2(mContext, strings);
            // Each bind gives the strip a new horizontal layout manager and adapter, so a recycled
            // row does not show the old row's tags.
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myRecyclerViewAdapter2);
        }else if (mDataList.get(position).getLesson_label()!=null&&!mDataList.get(position).getLesson_label().contains(",")) {
            String[] strings=new String[]{mDataList.get(position).getLesson_label()};
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            //设置Adapter
            MyRecyclerViewAdapter2 myRecyclerViewAdapter2 = new MyRecyclerViewAdapter2(mContext, strings);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myRecyclerViewAdapter2);
        }else {
            recyclerView.setAdapter(null);
        }

        // Name and title are joined with one space. A null part prints as "null" through string
        // concatenation.
        viewHolder.tvName.setText(mDataList.get(position).getProfessor_name() + " " + mDataList.get(position).getProfessor_title());

        return convertView;
    }


    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.iv_im)
        ImageView ivIm;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des2)
        TextView tvDes2;
        @BindView(R.id.btn_gl)
        Button btnGl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnAdapterClickListener {
        void onClick(int position);
    }
}
