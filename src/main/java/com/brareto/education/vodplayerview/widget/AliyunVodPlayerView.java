/*
 * Wraps one VOD player, created with the view and never replaced, and a ControlView that is given
 * the same player so its labels follow what plays. The screens call these methods instead of the
 * player, and getmControlView is how the audio page reads the position for its 15 s seeks. Because
 * the player belongs to the view, moving the view to another layout keeps the same player and its
 * state.
 */
package com.brareto.education.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.vodplayerview.view.control.ControlView;

/**
 * The player view of both player screens: it drives the VOD player and shows its controls.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    private final IAliyunVodPlayer mAliyunVodPlayer = new AliyunVodPlayer();
    private final ControlView mControlView;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mControlView = new ControlView(context, null);
        mControlView.setPlayer(mAliyunVodPlayer);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the episode (its vid, title and length in ms) from the start. */
    public void setVid(String vid, String title, long duration) {
        // prepare comes before start, so each call replaces what was loaded and begins the new
        // episode.
        mAliyunVodPlayer.prepare(vid, title, duration);
        mAliyunVodPlayer.start();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mAliyunVodPlayer.getPlayerState();
    }

    public void start() {
        mAliyunVodPlayer.start();
    }

    public void pause() {
        mAliyunVodPlayer.pause();
    }

    /** To the position in ms, within the episode. */
    public void seekTo(int position) {
        mAliyunVodPlayer.seekTo(position);
    }

    public void setPlaySpeed(float speed) {
        mAliyunVodPlayer.setPlaySpeed(speed);
    }

    /** Releases the player; the view plays nothing after this. */
    public void onDestroy() {
        mAliyunVodPlayer.release();
    }

    public ControlView getmControlView() {
        return mControlView;
    }
}
