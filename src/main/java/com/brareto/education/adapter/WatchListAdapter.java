/*
 * Shows a user's watch history, one row per entry in item_watch, with cover, lesson name, teacher
 * line, how far the episode was watched and a progress bar. getView reuses each row's ViewHolder
 * from its tag. It splits the watched seconds into hours, minutes and seconds for the text, and
 * turns watched time over duration into a percent for the bar.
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
import com.brareto.education.bean.WatchHistoryBean;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 观看历史适配器
 */
public class WatchListAdapter extends BaseAdapter {

    private Context mContext;
    private String tag;
    List<WatchHistoryBean.DataBean.ContentBean> mDataList;
    private OnAdapterClickListener onAdapterClickListener;


    public WatchListAdapter(Context context, List<WatchHistoryBean.DataBean.ContentBean> list) {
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

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_watch, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null picture skips the Picasso load, so the image view is left as it was.
        if (mDataList.get(position).getLessonPic() != null)
            Picasso.with(mContext).load(mDataList.get(position).getLessonPic()).into(viewHolder.ivIm);
        viewHolder.tvName.setText(mDataList.get(position).getLessonName());
        viewHolder.tvDes.setText(mDataList.get(position).getLessonProfessorName() + " " +
                mDataList.get(position).getLessonProfessorTitle());
        // The cast applies before the division, so this is whole-number division. For example,
        // 3725 s gives hours 1, minutes 62 and seconds 5.
        int hours = (int) mDataList.get(position).getWatch_second() / 3600;
        int minutes = (int) mDataList.get(position).getWatch_second() / 60;
        int seconds = (int) mDataList.get(position).getWatch_second() % 60;

        // Under an hour the text leaves out the hour part, and also the minutes when they are
        // zero. So 45 s shows only seconds, and 125 s shows 2 minutes 5 seconds.
        if (hours == 0) {
            if (minutes == 0) {
                viewHolder.tvDescr.setText("第" + mDataList.get(position).getNumber() + "集 已看到" + seconds + "秒");
            } else {
                viewHolder.tvDescr.setText("第" + mDataList.get(position).getNumber() + "集 已看到" + minutes + "分钟" + seconds + "秒");
            }
        } else {
            // From one hour up, minutes and seconds come from what remains after whole hours. So
            // 3725 s shows 1 hour 2 minutes 5 seconds, and 3605 s, with no minutes left, shows 1
            // hour 5 seconds.
            int remainder = (int) mDataList.get(position).getWatch_second() % 3600;
            int remainderMinutes = remainder / 60;
            int remainderSeconds = remainder % 60;
            if (remainderMinutes != 0) {
                viewHolder.tvDescr.setText("第" + mDataList.get(position).getNumber() + "集 已看到" + hours + "小时" + remainderMinutes + "分钟" + remainderSeconds + "秒");
            } else {
                viewHolder.tvDescr.setText("第" + mDataList.get(position).getNumber() + "集 已看到" + hours + "小时" + remainderSeconds + "秒");
            }

        }
        // The bar runs from 0 to 100, so progress is a whole percent.
        viewHolder.progressBar.setMax(100);

        //算百分比
        int watchSecond = (int) mDataList.get(position).getWatch_second();
        int duration = (int) mDataList.get(position).getDuration();
        // A zero watched time or zero duration skips the update, so the division never uses a zero
        // duration and the bar keeps its earlier value.
        if (watchSecond != 0 && duration != 0) {
            // DecimalFormat("0") prints no fraction digits and rounds half to even, so a product
            // of 24.5 becomes "24" and 25.5 becomes "26" before parseInt.
            viewHolder.progressBar.setProgress(Integer.parseInt(new DecimalFormat("0").format(mDataList.get(position).getWatch_second() / mDataList.get(position).getDuration() * 100.0)));
            Log.e("TAG", "进度" + mDataList.get(position).getWatch_second() / mDataList.get(position).getDuration() * 100.0);
        }
        return convertView;
    }


    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.iv_im)
        ImageView ivIm;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_descr)
        TextView tvDescr;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnAdapterClickListener {
        void onClick(int position);
    }
}
