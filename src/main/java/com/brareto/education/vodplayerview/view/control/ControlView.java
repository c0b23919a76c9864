/*
 * Stacks a title line over a position/duration line at the bottom of the view and refreshes both
 * from the player given to setPlayer. The tick runnable redraws and reposts itself every 1000 ms
 * from attach until detach, so moving the view to another parent stops the loop and starts it
 * again. setPlayer must run before attach, because every tick reads the player.
 */
package com.brareto.education.vodplayerview.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.vodplayerview.utils.TimeFormater;

/**
 * The player's controls: the episode's title and its position against the duration
 * (e.g. 01:05/19:28), shown once a second while attached.
 */
public class ControlView extends LinearLayout {
    private final TextView titleView, timeView;
    private IAliyunVodPlayer player;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            titleView.setText(getTitle());
            timeView.setText(TimeFormater.formatMs(getVideoPosition()) + getDurationText());
            // Reposting from inside run keeps one pending tick per attach; removeCallbacks on
            // detach ends the loop.
            postDelayed(this, 1000);
        }
    };

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setPadding(24, 12, 24, 12);
        titleView = new TextView(context);
        timeView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        timeView.setTextColor(Color.WHITE);
        addView(titleView);
        addView(timeView);
    }

    public void setPlayer(IAliyunVodPlayer player) {
        this.player = player;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    /** The position in ms. */
    public int getVideoPosition() {
        // Narrowed from long to int; positions up to 2147483647 ms, about 24.8 days, fit.
        return (int) player.getCurrentPosition();
    }

    public String getTitle() {
        return player.getTitle();
    }

    /** "/" and the duration, to follow the position. */
    public String getDurationText() {
        return "/" + TimeFormater.formatMs(player.getDuration());
    }
}
