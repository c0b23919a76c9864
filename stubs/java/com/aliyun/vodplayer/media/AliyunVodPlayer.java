/*
 * Stand-in for the Aliyun VOD player SDK's player (com.aliyun.vodplayer.media): it decodes and shows nothing, it
 * only keeps time. While started the position advances with SystemClock.uptimeMillis() times the speed, and at
 * the end the player is in Completion.
 */
package com.aliyun.vodplayer.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private PlayerState state = PlayerState.Idle;
    private String title;
    private long duration, position, startedAt;
    private float speed = 1;

    @Override
    public void prepare(String vid, String title, long duration) {
        handler.removeCallbacks(complete);
        this.title = title;
        this.duration = duration;
        position = 0;
        state = PlayerState.Prepared;
    }

    @Override
    public void start() {
        if (state == PlayerState.Completion) position = 0;
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completion) {
            state = PlayerState.Started;
            run();
        }
    }

    @Override
    public void pause() {
        if (state != PlayerState.Started) return;
        position = getCurrentPosition();
        handler.removeCallbacks(complete);
        state = PlayerState.Paused;
    }

    @Override
    public void seekTo(long to) {
        position = Math.max(0, Math.min(duration, to));
        if (state == PlayerState.Started) run();
    }

    @Override
    public long getCurrentPosition() {
        if (state != PlayerState.Started) return position;
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setPlaySpeed(float speed) {
        position = getCurrentPosition();
        this.speed = speed;
        if (state == PlayerState.Started) run();
    }

    @Override
    public void stop() {
        handler.removeCallbacks(complete);
        position = 0;
        if (state != PlayerState.Idle) state = PlayerState.Stopped;
    }

    @Override
    public void release() {
        stop();
        state = PlayerState.Idle;
    }

    @Override
    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /** Plays on from position: the clock starts now and the end is due after the rest at this speed. */
    private void run() {
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(complete);
        handler.postDelayed(complete, (long) ((duration - position) / speed));
    }

    private void complete() {
        position = duration;
        state = PlayerState.Completion;
    }
}
