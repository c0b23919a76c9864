/*
 * Adapts a list of watch-history entries to item_watch rows. Each row shows a lesson picture, a
 * name, a professor name, a text with episode number, watched time and episode count, and a
 * progress bar. getView reuses recycled row views through a ViewHolder kept in the view tag, so
 * every widget of the holder is set again on each call. The list passed in is kept by reference,
 * and getCount reads its size each time.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.education.R;
import com.brareto.education.bean.WatchHistoryBean2;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class WatchListAdapter2 extends BaseAdapter {
    private Context mContext;
    List<WatchHistoryBean2.DataBean.ContentBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;
    private String tag;
    public WatchListAdapter2(Context context, List<WatchHistoryBean2.DataBean.ContentBean> data) {
        mContext = context;
        mDataList = data;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since its size is the row count.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an entry's id changes when entries move.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means there is no recycled row: inflate one and store its holder in the tag.
        // Otherwise the tag already holds the holder made when that view was inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_watch, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //课程名
        Picasso.with(mContext).load(mDataList.get(i).getFreeLessonPic()).fit().into(holder.ivIm);
        holder.tvName.setText(mDataList.get(i).getFreeLessonName());
        //授课教授名
        holder.tvDes.setText(mDataList.get(i).getFreeLessonProfessorName());
        //观看时间
        int hour = (int) mDataList.get(i).getWatch_second() / 3600;
        // This is total whole minutes, not minutes within the hour; it is used only when hour is
        // 0, where it is the same. Example: 125 seconds gives min 2 and sec 5, shown as 2分钟5秒; 45
        // seconds gives min 0, so only 45秒 is shown.
        int min = (int) mDataList.get(i).getWatch_second() / 60;
        int sec = (int) mDataList.get(i).getWatch_second() % 60;
        if (hour == 0) {
            if (min == 0) {
                holder.tvDescr.setText("第" + mDataList.get(i).getNumber() + "集 " + "已观看到第" + sec + "秒" + "/" + "共" + mDataList.get(i).getCount() + "集");
            } else {
                holder.tvDescr.setText("第" + mDataList.get(i).getNumber() + "集 " + "已观看到第" + min + "分钟" + sec + "秒" + "/" + "共" + mDataList.get(i).getCount() + "集");
            }

        } else {
            // Seconds left within the hour: 3725 gives remainder 125, remainderMinutes 2 and sec 5, so
            // 1小时2分钟5秒. With zero minutes the minute part is left out.
            int remainder = (int)mDataList.get(i).getWatch_second() % 3600;
            int remainderMinutes = remainder / 60;
            sec = remainder % 60;
            if (remainderMinutes != 0) {
                holder.tvDescr.setText("第" + mDataList.get(i).getNumber() + "集 " + "已观看到第" + hour + "小时" +  remainderMinutes + "分钟" + sec + "秒" + "/" + "共" + mDataList.get(i).getCount() + "集");
            } else {
                holder.tvDescr.setText("第" + mDataList.get(i).getNumber() + "集 " + "已观看到第" + hour + "小时" + sec + "秒" + "/" + "共" + mDataList.get(i).getCount() + "集");
            }
        }
        // Progress is a percentage, so the bar range is 0 to 100.
        holder.progressBar.setMax(100);
        int watchSecond = (int)mDataList.get(i).getWatch_second();
        int duration = (int)mDataList.get(i).getDuration();
        // Both values are truncated to int for this check, so a value under 1 counts as zero; the
        // zero-duration test keeps the division below from dividing by zero.
        if (watchSecond != 0&&duration!=0) {
           // The ratio times 100.0 is formatted with pattern 0, which rounds to a whole number
           // (half-even by default), and parsed back to int; for example 45.6 becomes 46.
           int progress =  Integer.parseInt(new DecimalFormat("0").format(mDataList.get(i).getWatch_second()/mDataList.get(i).getDuration()*100.0));
            holder.progressBar.setProgress(progress);
            Log.e("TAG","进度"+mDataList.get(i).getWatch_second()/mDataList.get(i).getDuration()*100.0);
        } else {
            // recycled rows must not keep a previous item's progress
            holder.progressBar.setProgress(0);
        }
        return view;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int i);
    }

    /**
     * Holds one row's widgets; ButterKnife.bind fills the fields when the holder is created, and
     * they stay tied to that row view while it is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.iv_im)
        ImageView ivIm;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_descr)
        TextView tvDescr;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
