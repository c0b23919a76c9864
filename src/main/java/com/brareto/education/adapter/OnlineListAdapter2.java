/*
 * Fills one list row per lesson of the first content entry, using the item_public layout. The
 * constructor caches that entry's lesson list. getCount and getItem read the list again through
 * mDataList, while getView reads the cached copy, so both must hold the same lessons for positions
 * to line up. getView reuses a row's ViewHolder from its tag and fills the image and texts. It
 * also fills a horizontal strip of label tags and hides the buy-state and time views that the
 * layout also carries.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.education.R;
import com.brareto.education.bean.LessenBean;
import com.brareto.education.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnlineListAdapter2 extends BaseAdapter {

    private Context mContext;
    private String tag;
    List<LessenBean.DataBean.ContentBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;
    private RecyclerView recyclerView;
    private List<LessenBean.DataBean.ContentBean.ModuleLessonListBean> list;


    /**
     * mDataList must hold at least one entry because get(0) runs here; an empty list throws
     * IndexOutOfBoundsException.
     */
    public OnlineListAdapter2(Context context, List<LessenBean.DataBean.ContentBean> list) {
        mContext = context;
        mDataList = list;
        this.list = mDataList.get(0).getModuleLessonList();
    }

    @Override
    public int getCount() {
        return mDataList.get(0).getModuleLessonList().size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(0).getModuleLessonList().get(position);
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

            // Keeping the holder in the tag lets a recycled row skip the ButterKnife lookups on
            // later calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The field is overwritten on every call with the current row's strip, so it points at the
        // row bound last. It is the same view the holder binds as recyclerView.
        recyclerView = convertView.findViewById(R.id.recyclerView);
        // tv_shikan is not held by the ViewHolder, so it is found by id on every call.
        TextView tvShikan = convertView.findViewById(R.id.tv_shikan);
        // The test reads the first lesson's free id, not the one at position, so every row of the
        // list takes the same branch.
        if (list.get(0).getFree_lesson_id()!=null) {
            Picasso.with(mContext).load(list.get(position).getFree_lesson_preview_pic()).fit().into(viewHolder.ivIm);
            tvShikan.setText("可试看");
            viewHolder.tvDes.setText(list.get(position).getFree_lesson_name());
            viewHolder.tvDes2.setText(list.get(position).getFree_lesson_desc());
            viewHolder.tvName.setText(list.get(position).getFree_lesson_professor_name()+list.get(position).getFree_lesson_professor_title());
            // A free lesson's label becomes a single tag as it stands, without any split on
            // commas.
            String[] strings = new String[]{list.get(position).getFree_lesson_lesson_label()};
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            //设置Adapter
            MyRecyclerViewAdapter2 myRecyclerViewAdapter2 = new MyRecyclerViewAdapter2(mContext, strings);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myRecyclerViewAdapter2);

        }else {
            // Flag 0 shows the not-bought text. Flag 1 hides it with INVISIBLE, so the row keeps
            // its space. Any other value leaves the view as the recycled row had it.
            if (list.get(position).getBuyStatusFlag() == 0) {
                tvShikan.setVisibility(View.VISIBLE);
                tvShikan.setText("未购买");
            } else if (list.get(position).getBuyStatusFlag() == 1) {
                tvShikan.setVisibility(View.INVISIBLE);
            }
            Picasso.with(mContext).load(list.get(position).getLesson_pic_url()).fit().into(viewHolder.ivIm);
            viewHolder.tvDes.setText(list.get(position).getLesson_name());
            viewHolder.tvDes2.setText(list.get(position).getLesson_desc());
            viewHolder.tvName.setText(list.get(position).getLesson_professor_name()+list.get(position).getLesson_professor_title());
            String lessonlable =list.get(position).getLesson_lesson_label();
            // split drops trailing empty strings, so "a,b" gives two tags and "a," gives one. A
            // null label throws a NullPointerException here.
            String[] strings =lessonlable.split(",");
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            //设置Adapter
            MyRecyclerViewAdapter2 myRecyclerViewAdapter2 = new  MyRecyclerViewAdapter2(mContext, strings);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myRecyclerViewAdapter2);

        }
        // This adapter never uses these two views from the layout, so it hides them on every bind.
        viewHolder.tvBuystate.setVisibility(View.GONE);
        viewHolder.tvTime.setVisibility(View.GONE);





        return convertView;
    }


    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.iv_im)
        RoundImageView ivIm;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des2)
        TextView tvDes2;
        @BindView(R.id.tv_buystate)
        TextView tvBuystate;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.btn_gl)
        Button btnGl;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnAdapterClickListener {
        void onClick(int position);
    }
}
