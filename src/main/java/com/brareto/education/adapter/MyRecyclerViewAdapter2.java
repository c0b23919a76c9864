/*
 * Turns a plain array of label strings into RecyclerView items. Each holder inflates one
 * item_label view, and binding only copies mLabels[position] into its TextView, so the item count
 * and contents follow the array given at construction.
 */
package com.brareto.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareto.education.R;

/**
 * The labels of a lesson, one chip each, in the horizontal strip of an item_public row.
 */
public class MyRecyclerViewAdapter2 extends RecyclerView.Adapter<MyRecyclerViewAdapter2.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and never copied: its length fixes the item count, and a changed entry
     * shows only after a notify call.
     */
    private String[] mLabels;

    public MyRecyclerViewAdapter2(Context context, String[] labels) {
        mContext = context;
        mLabels = labels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvLabel.setText(mLabels[position]);
    }

    @Override
    public int getItemCount() {
        return mLabels.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            tvLabel = view.findViewById(R.id.tv_label);
        }
    }
}
