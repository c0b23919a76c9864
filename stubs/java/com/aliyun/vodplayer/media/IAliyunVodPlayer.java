/*
 * Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.IAliyunVodPlayer): the player a player view
 * drives. Video decoding and rendering cannot be had here; AliyunVodPlayer only keeps time.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completion }

    /** Loads a video by id, with its title and length in ms; the player is then Prepared. */
    void prepare(String vid, String title, long duration);

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    void setPlaySpeed(float speed);

    void stop();

    void release();

    PlayerState getPlayerState();

    String getTitle();
}
