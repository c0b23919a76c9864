/*
 * Fills home-page lesson rows from item_public with a picture, name, description, professor text
 * and a purchase-status label. It also shows the item's labels in the row's horizontal
 * RecyclerView. The recyclerView field is shared state: each getView overwrites it with the
 * current row's list and then fills that list. A holder stored in each row's tag avoids repeated
 * lookups, while tv_time is hidden once, when the row is first inflated.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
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
import com.brareto.education.bean.SelectionLessonBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is held as given and read by index on every count and bind.
     */
    List<SelectionLessonBean.DataBean.ContentBean> mDataList;

    /**
     * Holds whichever row's label list was bound most recently. It is valid only inside the
     * getView call that set it.
     */
    private RecyclerView recyclerView;

    public HomeListAdapter(Context context,List<SelectionLessonBean.DataBean.ContentBean> dataList)
    {
        this.mContext = context;
        this.mDataList = dataList;

    }
    @Override
    public int getCount()
    {
        return mDataList.size();
    }
    @Override
    public Object getItem(int position)
    {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is returned as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_public, null,false);
            holder = new ViewHolder(convertView);

            // Nothing else in this adapter makes tv_time visible again, so hiding it once at
            // inflation stays in effect when the row is recycled.
            holder.tv_time.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // the label list belongs to the row being bound, also for recycled rows
        recyclerView = convertView.findViewById(R.id.recyclerView);
        // fit() defers loading until the ImageView has a size, then scales the picture to fit it.
        Picasso.with(mContext).load(mDataList.get(position).getPic_url()).fit().into(holder.ivIm);

        // Logs both purchase fields at error level on every bind.
        Log.e("tag",mDataList.get(position).getBuyStatus()+"***"+mDataList.get(position)
                        .getBuyStatusFlag());

        holder.tv_buystate.setVisibility(View.GONE);
        // Flag 0 shows the status text reading "未购买", which means not purchased. Flag 1 makes it
        // INVISIBLE, keeping its space in the layout. Any other value leaves the label as the
        // recycled row had it.
        if(mDataList.get(position).getBuyStatusFlag()==0){

            holder.tv_shikan.setVisibility(View.VISIBLE);
            holder.tv_shikan.setText("未购买");
        }else if(mDataList.get(position).getBuyStatusFlag()==1){
            holder.tv_shikan.setVisibility(View.INVISIBLE);
        }

        holder.tvDes.setText(mDataList.get(position).getLessonName());
        holder.tvDes2.setText(mDataList.get(position).getLesson_desc());
        if(mDataList.get(position).getLesson_label()!=null){
            if(mDataList.get(position).getLesson_label().contains(",")){
                // split drops trailing empty pieces. For example, "a,b," and "a,b" both give
                // {"a","b"}.
                String[] mTitle = mDataList.get(position).getLesson_label().split(",");
                // Every bind builds a new layout manager, animator and MyRecyclerViewAdapter2 for
                // this row's list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                MyRecyclerViewAdapter2 adapter = new MyRecyclerViewAdapter2(mContext,mTitle);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }else{
                String[] mTitle = new String[1];
                // A single label is wrapped in a one-element array so both branches pass an array
                // to the adapter.
                mTitle[0]=mDataList.get(position).getLesson_label();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                MyRecyclerViewAdapter2 adapter = new MyRecyclerViewAdapter2(mContext,mTitle);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);

            }

        }else{
            // No label: a recycled row drops the labels it showed.
            recyclerView.setAdapter(null);
        }
        // Name and title are joined with no separator, and only when both are non-null; else the
        // name is blank.
        if(mDataList.get(position).getProfessor_name()!=null&&mDataList.get(position).getProfessor_title
                ()!=null){
        SpannableString str = new SpannableString(mDataList.get(position).getProfessor_name()+mDataList
            .get(position).getProfessor_title());
        holder.tvName.setText(str);
        }else{
        holder.tvName.setText("");
        }
        return convertView;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener ){
        this.onAdapterClickListener=onAdapterClickListener;
    }

    /**
     * ButterKnife.bind fills these fields through HomeListAdapter$ViewHolder_ViewBinding. The
     * label RecyclerView is not among them, which is why getView looks it up separately.
     */
    static class ViewHolder {
        @BindView(R.id.tv_buystate)
        TextView tv_buystate;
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
        @BindView(R.id.tv_shikan)
        TextView tv_shikan;
        @BindView(R.id.btn_gl)
        Button btnGl;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


    private OnAdapterClickListener onAdapterClickListener;
    public interface OnAdapterClickListener{
        void onClick(int position);
    }
}
