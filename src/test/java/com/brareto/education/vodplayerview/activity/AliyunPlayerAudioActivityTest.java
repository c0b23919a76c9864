/*
 * Plays an audiobook episode in the audio player, opened with the intent that the commodity page's
 * catalogue builds for position 1, the second of four. It checks the titles, the list position,
 * the cover posted on RxBus, play and pause with their icons, the skips, and moving to a locked
 * next episode and an open previous one. The state and the position are read from the same
 * videoView that the buttons drive.
 */
package com.brareto.education.vodplayerview.activity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AliyunPlayerAudioActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    @Test
    public void listensToAnAudiobookEpisode() {
        List<String> covers = new ArrayList<>();
        // Only "creat" events are kept, taking their name as the cover address, which must appear
        // exactly once with the backend's url in front of /img/.
        RxBus.getInstance().toObserverable(RxBusEvent.class).filter(e -> e.getId().equals("creat")).subscribe(e -> covers.add(e.getName()));
        AliyunPlayerAudioActivity activity = Robolectric.buildActivity(AliyunPlayerAudioActivity.class, AliyunPlayerSkinActivityTest.episode(201, 1)).setup().get();
        assertEquals("管理常识", activity.tvTitle.getText().toString());
        assertEquals("第2章 核心概念", activity.tvName.getText().toString());
        assertEquals("列表 2/4", activity.tvAudiolist.getText().toString());
        assertEquals("[" + support.backend.url() + "/img/commodity/201.png]", covers.toString());
        assertEquals(IAliyunVodPlayer.PlayerState.Started, activity.videoView.getPlayerState());
        assertEquals(R.mipmap.zanting_white, shadowOf(activity.ivPlaystate.getDrawable()).getCreatedFromResId());

        TestSupport.click(activity.ivPlaystate);
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, activity.videoView.getPlayerState());
        assertEquals(R.mipmap.bofang_white, shadowOf(activity.ivPlaystate.getDrawable()).getCreatedFromResId());
        // The skips are checked against the position read while paused, so forward must add
        // exactly 15000.
        int position = activity.videoView.getmControlView().getVideoPosition();
        TestSupport.click(activity.ivForward15);
        assertEquals(position + 15000, activity.videoView.getmControlView().getVideoPosition());
        // From position + 15000, two back skips come to position − 15000; the test expects 0, so
        // with the paused position near the start the second skip must stop at 0 rather than go
        // below it.
        TestSupport.click(activity.ivBack15);
        TestSupport.click(activity.ivBack15);
        assertEquals(0, activity.videoView.getmControlView().getVideoPosition());

        // the next episode is locked until bought; the previous one plays
        TestSupport.click(activity.ivNext);
        assertEquals("第2章 核心概念", activity.tvName.getText().toString());
        assertEquals("余下内容需要购买才能收听哦", ShadowToast.getTextOfLatestToast());
        // The previous episode must start playing even though the player was paused before the
        // taps.
        TestSupport.click(activity.ivPrevious);
        assertEquals("第1章 导论", activity.tvName.getText().toString());
        assertEquals(IAliyunVodPlayer.PlayerState.Started, activity.videoView.getPlayerState());
    }
}
