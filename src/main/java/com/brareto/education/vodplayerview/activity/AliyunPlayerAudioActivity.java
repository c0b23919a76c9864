package com.brareto.education.vodplayerview.activity;

import com.brareto.education.base.BaseActivity;
import com.brareto.education.vodplayerview.widget.AliyunVodPlayerView;

/**
 * The audio player screen. Placeholder holding only what MyApplication and CatalogueFragment read;
 * the Player issue completes it.
 */
public class AliyunPlayerAudioActivity extends BaseActivity {
    public static AliyunPlayerAudioActivity instance;
    public static int flag;
    public AliyunVodPlayerView mAliyunVodPlayerView;
}
