/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.header.ClassicsHeader): a line of
 * text above the content that SmartRefreshLayout shows while it is pulled down and while it refreshes.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView {
    private int finishDuration = 500;
    private boolean enableLastTime = true;
    private String lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        pulling(false);
    }

    /** How long "刷新完成" stays shown before the header goes away. */
    public ClassicsHeader setFinishDuration(int ms) {
        finishDuration = ms;
        return this;
    }

    /** Whether the time of the last refresh is shown under the pull text. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        pulling(false);
        return this;
    }

    /** Shown while pulled; ready means letting go now refreshes. */
    public void pulling(boolean ready) {
        setText((ready ? "释放立即刷新" : "下拉可以刷新") + (enableLastTime && lastTime != null ? "\n上次更新 " + lastTime : ""));
    }

    public void refreshing() {
        setText("正在刷新...");
    }

    /** Shows that the refresh is done; returns how long that stays shown. */
    public int finish() {
        lastTime = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
        setText("刷新完成");
        return finishDuration;
    }
}
