package com.aliyun.vodplayer.media;

/**
 * Stand-in for the Aliyun VOD player SDK's player interface; for now only the player states the
 * app compares (the Player issue completes the player stand-in).
 */
public interface IAliyunVodPlayer {
    enum PlayerState { Prepared, Started, Paused }
}
