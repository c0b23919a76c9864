/*
 * Shared base for the comment lists. Subclasses only say how to read one comment and its replies
 * from their bean, and getView builds the row from those answers. Each bind rebuilds the reply
 * rows from scratch and wires new click listeners that capture the current position, so a recycled
 * row does not act on its previous item. The three listener fields are read at tap time, so each
 * must be set before its view is first tapped.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusMapEvent;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the comment lists: each row (item_comment) shows a comment with its replies below it
 * (item_reply). A tap on the comment's like icon goes to OnAdapterImageClickListener, a tap on
 * "查看全部回复" to OnAdapterClickListener and a tap on a reply to OnItemClickListener; a tap
 * elsewhere on the row is the list's own item click. A like on a reply is posted on the bus as
 * RxBusMapEvent(likeEvent) with the reply's "id" and "isSupport", which the screen sends on.
 */
abstract class CommentRowsAdapter<T> extends BaseAdapter {

    Context mContext;
    List<T> mDataList;
    /**
     * Bus event name for reply likes, fixed by each subclass's constructor.
     */
    private String likeEvent;
    private OnAdapterClickListener onAdapterClickListener;
    private OnAdapterImageClickListener onAdapterImageClickListener;
    private OnItemClickListener onItemClickListener;

    CommentRowsAdapter(Context context, List<T> list, String likeEvent) {
        mContext = context;
        mDataList = list;
        this.likeEvent = likeEvent;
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

    /**
     * Shows the comment itself (not its replies) in the holder.
     */
    abstract void showComment(ViewHolder holder, T item);

    /**
     * Called on each loop pass and again for visibility, so it must give the same count every time
     * for a given item.
     */
    abstract int getReplyCount(T item);

    /**
     * "name：text" of reply p.
     */
    abstract String getReplyText(T item, int p);

    /**
     * Sent on the bus as the "id" of a liked reply.
     */
    abstract int getReplyId(T item, int p);

    abstract int getReplyIsSupport(T item, int p);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(mContext, convertView);
        T item = mDataList.get(position);
        showComment(holder, item);
        // The listener captures this bind's position, and a recycled row gets a new one on its
        // next bind that replaces the old.
        holder.ivDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterImageClickListener.onClick(position);
            }
        });
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onClick(position);
            }
        });
        // A recycled row still holds the previous item's reply views; without clearing them,
        // replies from earlier items would pile up.
        holder.linearReply.removeAllViews();
        for (int i = 0; i < getReplyCount(item); i++) {
            final int p = i;
            // Inflating against linearReply without attaching gives the reply that parent's layout
            // params and leaves the attaching to addView.
            final View reply = LayoutInflater.from(mContext).inflate(R.layout.item_reply, holder.linearReply, false);
            ((TextView) reply.findViewById(R.id.tv_content)).setText(getReplyText(item, p));
            ImageView like = reply.findViewById(R.id.iv_dianzan);
            like.setImageResource(getReplyIsSupport(item, p) == 1 ? R.mipmap.dianzan2 : R.mipmap.dianzan);
            // The map is built at bind time, so a tap posts the like state as it was shown; for
            // example, "2" for a reply not yet liked. Only a later bind with changed data updates
            // it.
            final Map<String, String> map = new HashMap<>();
            map.put("id", getReplyId(item, p) + "");
            map.put("isSupport", getReplyIsSupport(item, p) + "");
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getInstance().post(new RxBusMapEvent(likeEvent, map));
                }
            });
            reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the comment's position, the reply's index p and the reply's own row.
                    onItemClickListener.onClick(position, p, reply);
                }
            });
            holder.linearReply.addView(reply);
        }
        // A comment with a reply count of 0 hides the whole reply area.
        holder.linearReply.setVisibility(getReplyCount(item) == 0 ? View.GONE : View.VISIBLE);
        return holder.view;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public void setOnAdapterImageClickListener(OnAdapterImageClickListener onAdapterImageClickListener) {
        this.onAdapterImageClickListener = onAdapterImageClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The comment's "查看全部回复" was tapped.
     */
    public interface OnAdapterClickListener {
        void onClick(int position);
    }

    /**
     * The comment's like icon was tapped.
     */
    public interface OnAdapterImageClickListener {
        void onClick(int position);
    }

    /**
     * Reply p of comment position was tapped; view is the reply's row.
     */
    public interface OnItemClickListener {
        void onClick(int position, int p, View view);
    }

    /**
     * The views of one item_comment row, also used for the replies of a thread.
     */
    static class ViewHolder {
        View view;
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        ImageView ivDianzan;
        TextView tvZan;
        TextView tvContent;
        LinearLayout linearReply;
        TextView tvMore;

        /**
         * Inflates a new row, or returns the holder of a recycled one.
         */
        static ViewHolder of(Context context, View convertView) {
            // A non-null convertView must come from this method, because its holder is read back
            // from the tag.
            if (convertView != null) {
                return (ViewHolder) convertView.getTag();
            }
            ViewHolder holder = new ViewHolder();
            holder.view = LayoutInflater.from(context).inflate(R.layout.item_comment, null, false);
            holder.ivHead = holder.view.findViewById(R.id.iv_head);
            holder.tvName = holder.view.findViewById(R.id.tv_name);
            holder.tvTime = holder.view.findViewById(R.id.tv_time);
            holder.ivDianzan = holder.view.findViewById(R.id.iv_dianzan);
            holder.tvZan = holder.view.findViewById(R.id.tv_zan);
            holder.tvContent = holder.view.findViewById(R.id.tv_content);
            holder.linearReply = holder.view.findViewById(R.id.linear_reply);
            holder.tvMore = holder.view.findViewById(R.id.tv_more);
            // Storing the holder in the tag is what lets a later call return it for the recycled
            // view.
            holder.view.setTag(holder);
            return holder;
        }

        /**
         * isSupport 1 is "liked" (dianzan2) and 2 "not liked" (dianzan), as the screens read it.
         */
        void show(Context context, String headImg, String nickName, String createTime, String content,
                  int pointRadio, int isSupport) {
            // The headportrait image shows until the head image loads, and fit() scales the image
            // to the view's bounds.
            Picasso.with(context).load(headImg).placeholder(R.mipmap.headportrait).fit().into(ivHead);
            tvName.setText(nickName);
            tvTime.setText(createTime);
            tvContent.setText(content);
            // The like count is shown as a plain number; for example, 3 shows "3".
            tvZan.setText(pointRadio + "");
            // Any isSupport other than 1, including 0, shows the not-liked icon.
            ivDianzan.setImageResource(isSupport == 1 ? R.mipmap.dianzan2 : R.mipmap.dianzan);
        }
    }
}
