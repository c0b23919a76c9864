/*
 * Fills a list of video entries, one row per entry, with a rounded duration, a numbered title, and
 * either a trial label or a lock. Which of the two shows is decided by isBuyLessonFlag first, then
 * tag, then tag2 for the "history" and "pocket" cases. The row at selectedPosition is highlighted:
 * it gets a play icon, a colour, bold text and its number prefix removed. Every other row gets
 * that styling reset. A holder stored in each row's tag lets recycled rows skip the view lookups.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.education.R;
import com.brareto.education.bean.PlayBean;
import com.brareto.education.utlis.Utils;

import java.util.List;

public class CourseHorizonListAdapter extends BaseAdapter
{

  /**
   * Used to inflate rows and to read the drawable and colours for highlighting.
   */
  private Context mContext;
  /**
   * The constructor stores the caller's list itself, and every count and bind reads it by index.
   * Changes to that list show up on the next redraw.
   */
  List<PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean> mDataList;
  /**
   * A value of 1 hides both the trial label and the lock on every row. Any other value hands the
   * choice to tag.
   */
  private int                                                  isBuyLessonFlag;
  private String tag;
  /**
   * Read only when tag is "history" or "pocket". It uses the same "unfree" and "free" values as
   * tag.
   */
  private String tag2;
  /**
   * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
   */
  private int selectedPosition = 0;

  public CourseHorizonListAdapter(Context context, List<PlayBean.DataBean.ContentBean.VideosBean
      .VideoinfoBean>
      videoinfo, int isBuyLessonFlag, String tag , String tag2
  )
  {
    this.mContext = context;
    this.isBuyLessonFlag = isBuyLessonFlag;
    this.tag = tag;
    this.tag2 = tag2;
    this.mDataList = videoinfo;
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

  /**
   * Only stores the index. The highlight moves when the list view next redraws its rows, because
   * this adapter does not notify anything itself.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder = null;
    // Rows are inflated only when there is no recycled view. The holder is kept as the view's tag
    // so later binds reuse its lookups.
    if(convertView == null){
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_courseselection2, null,
          false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder) convertView.getTag();
    }

    // The duration is rounded to a whole number before Utils.formatDateTime formats it.
    holder.tvMin.setText(Utils.formatDateTime(Math.round(mDataList.get(position).getDuration())));

    // tag must be non-null whenever isBuyLessonFlag is not 1, and tag2 whenever tag is "history" or
    // "pocket", since equals is called on them.
    if(isBuyLessonFlag==1){
      holder.iv_lock.setVisibility(View.GONE);
      holder.tvShikan.setVisibility(View.GONE);
    }else{
      //免费判断
      if(tag.equals("unfree")){
          // In "unfree" mode an item with is_free equal to 1 shows the trial label. Every other
          // item shows the lock instead.
          if(mDataList.get(position).getIs_free()==1){
            holder.tvShikan.setVisibility(View.VISIBLE);
            holder.iv_lock.setVisibility(View.GONE);
          }else{
            holder.tvShikan.setVisibility(View.GONE);
            holder.iv_lock.setVisibility(View.VISIBLE);
          }

      }else if(tag.equals("free")){
        // Only the lock is hidden here. The trial label keeps the visibility it had before.
        holder.iv_lock.setVisibility(View.GONE);
      }else if(tag.equals("history")||tag.equals("pocket")){
        // Mirrors the "unfree" and "free" handling, but takes the mode from tag2.
        if(tag2.equals("unfree")){
          if(mDataList.get(position).getIs_free()==1){
            holder.tvShikan.setVisibility(View.VISIBLE);
            holder.iv_lock.setVisibility(View.GONE);
          }else{
            holder.tvShikan.setVisibility(View.GONE);
            holder.iv_lock.setVisibility(View.VISIBLE);
          }
        }else if(tag2.equals("free")){
          holder.tvShikan.setVisibility(View.GONE);
        holder.iv_lock.setVisibility(View.GONE);
        }

      }
    }

    // The title is the 1-based position, a space, then the title. For example, position 0 titled
    // "Intro" gives "1 Intro".
    SpannableString msp = new SpannableString((position + 1) + " " + mDataList.get(position).getTitle());
    holder.tvName.setText(msp);
    if (selectedPosition == position) {
      Drawable dbl = mContext.getResources().getDrawable(R.mipmap.isplay);
      //这一步必须要做,否则不会显示.
      holder.tvName.setCompoundDrawablesWithIntrinsicBounds(dbl, null, null, null);
      // A padding of 10 separates the play icon from the text.
      holder.tvName.setCompoundDrawablePadding(10);
      String mTitle = holder.tvName.getText().toString();
      // Drops the first two characters, which are a single digit and the space. For example, "1
      // Intro" becomes "Intro".
      holder.tvName.setText(mTitle.substring(2, mTitle.length()));
      holder.tvName.setTextColor(mContext.getResources().getColor(R.color.button_org));
      holder.tvMin.setTextColor(mContext.getResources().getColor(R.color.button_org));
      holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗
    } else {
      // Resets the icon, colours, text and weight that the selected branch sets, because a
      // recycled view may still carry the highlight from another position.
      holder.tvName.setTextColor(mContext.getResources().getColor(R.color.main_black));
      holder.tvMin.setTextColor(mContext.getResources().getColor(R.color.main_black));
      holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      holder.tvName.setText((position + 1) + " " + mDataList.get(position).getTitle());
      holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 不粗体
    }
    return convertView;
  }

  public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener ){
    this.onAdapterClickListener=onAdapterClickListener;
  }

  /**
   * ButterKnife.bind fills these fields through CourseHorizonListAdapter$ViewHolder_ViewBinding.
   * The Unbinder it returns is not kept.
   */
  static class ViewHolder{
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shikan)
    TextView tvShikan;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.relative)
    RelativeLayout relative;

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
