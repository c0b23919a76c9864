package com.brareto.education.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.vodplayerview.view.control.ControlView;

/**
 * The player view. Placeholder with only what MyApplication calls, keeping the play state;
 * the Player issue completes it.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    private final ControlView mControlView;
    private IAliyunVodPlayer.PlayerState playerState = IAliyunVodPlayer.PlayerState.Prepared;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mControlView = new ControlView(context, null);
        addView(mControlView);
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return playerState;
    }

    public void start() {
        playerState = IAliyunVodPlayer.PlayerState.Started;
    }

    public void pause() {
        playerState = IAliyunVodPlayer.PlayerState.Paused;
    }

    public void onDestroy() {
        removeAllViews();
    }

    public ControlView getmControlView() {
        return mControlView;
    }
}
