/*
 * Fills lesson rows from the shared item_public layout with a picture, name, description,
 * professor text and a horizontal list of labels. Each bind first sets a fixed visibility for four
 * views, then copies the item's fields. It then builds a new horizontal RecyclerView setup from
 * the comma-separated label, or removes the adapter when there is no label. A holder stored in
 * each row's tag lets recycled rows skip view lookups.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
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
import com.brareto.education.bean.FreeLessonBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FreeLessionListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is stored as given and read by index on every count and bind, so changes to it
     * appear on the next redraw.
     */
    List<FreeLessonBean.DataBean.ContentBean> mDataList;

    public FreeLessionListAdapter(Context context,List<FreeLessonBean.DataBean.ContentBean> dataList)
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
        // The position also serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if(convertView == null){
            // Uses item_public, the same layout HomeListAdapter inflates, and then hides the parts
            // this list does not use.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_public, null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // These four visibilities are set on every bind, so recycled and fresh rows end up the
        // same.
        holder.tv_shikan.setVisibility(View.VISIBLE);
        holder.viewLine.setVisibility(View.GONE);
        holder.tvTime.setVisibility(View.GONE);
        holder.tvBuystate.setVisibility(View.GONE);
        holder.tvDes.setText(mDataList.get(position).getName());
        holder.tvDes2.setText(mDataList.get(position).getLesson_desc());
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
        // fit() makes Picasso wait until the ImageView has a size and then scales the picture to
        // match it.
        Picasso.with(mContext).load(mDataList.get(position).getLesson_pic()).fit().into(holder.ivIm);

        if(mDataList.get(position).getLesson_label()!=null){
            // split drops trailing empty pieces. For example, "a,b," gives {"a","b"} and "a,b"
            // gives the same result.
            if(mDataList.get(position).getLesson_label().contains(",")){
                String[] mTitle = mDataList.get(position).getLesson_label().split(",");
                // Every bind creates a new layout manager, animator and MyRecyclerViewAdapter2, so
                // nothing from the previous item remains on a recycled row.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                MyRecyclerViewAdapter2 adapter = new MyRecyclerViewAdapter2(mContext,mTitle);
                holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                holder.recyclerView.setAdapter(adapter);
            }else{
                // A label with no comma becomes a one-element array, so both cases use the same
                // array-based adapter.
                String[] mTitle = new String[1];
                mTitle[0]=mDataList.get(position).getLesson_label();
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                MyRecyclerViewAdapter2 adapter = new MyRecyclerViewAdapter2(mContext,mTitle);
                holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                holder.recyclerView.setAdapter(adapter);

            }

        }else{
            // No label: a recycled row drops the labels it showed.
            holder.recyclerView.setAdapter(null);
        }
        return convertView;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener ){
        this.onAdapterClickListener=onAdapterClickListener;
    }

    /**
     * ButterKnife.bind fills these fields through FreeLessionListAdapter$ViewHolder_ViewBinding.
     * The returned Unbinder is discarded.
     */
    static class ViewHolder{
        @BindView(R.id.iv_im)
        ImageView ivIm;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_des2)
        TextView tvDes2;
        @BindView(R.id.tv_buystate)
        TextView tvBuystate;
        @BindView(R.id.btn_gl)
        Button btnGl;
        @BindView(R.id.tv_shikan)
        TextView tv_shikan;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.view_line)
        View viewLine;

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
