/*
 * Drives the floating mini-player that MyApplication shows when the audio player is left while an
 * episode is still playing. Each test gets a fresh Backend through the TestSupport rule and grants
 * overlay drawing before any screen is built. It destroys the FloatWindow afterwards so no window
 * carries into the next test. listenAndLeave is the shared entry: it opens an episode, backs out
 * and brings another screen to the front so the window shows. The tests then tap the window's
 * views through MyApplication's fields and check the player state and the study record the backend
 * receives.
 */
package com.brareto.education;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.broadcast.AlarmReceiver;
import com.brareto.education.vodplayerview.activity.AliyunPlayerAudioActivity;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivityTest;
import com.brareto.education.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonObject;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyApplication's float window over the audio player (AliyunPlayerAudioActivityTest.episode opens one). */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private MyApplication app;

    @Before
    public void setUp() {
        // Granted for every test so that the float window the application creates is allowed to
        // draw.
        ShadowSettings.setCanDrawOverlays(true);
        // The cast holds for this app; MainActivityTest asserts that the application is a
        // MyApplication.
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // FloatWindow holds its window statically (get() below is a static call), so without this
        // a window would outlive the test that opened it.
        FloatWindow.destroy();
    }

    /** Plays the episode in the audio player, then leaves it: the float window goes on with it. */
    private ActivityController<AliyunPlayerAudioActivity> listenAndLeave(int position) throws IOException {
        // The intent comes from AliyunPlayerSkinActivityTest.episode for course 201 at the given
        // catalogue position; setup runs create through resume.
        ActivityController<AliyunPlayerAudioActivity> player = Robolectric.buildActivity(AliyunPlayerAudioActivity.class,
                AliyunPlayerSkinActivityTest.episode(201, position)).setup();
        // While the player itself is in front the window must stay hidden.
        assertEquals(View.GONE, app.mFloatLayout.getVisibility());
        TestSupport.click(player.get().findViewById(R.id.iv_back));
        // Leaving means tapping back and then taking the controller through pause, stop and
        // destroy; the player view keeps playing, as the first test finds it Started afterwards.
        player.pause().stop().destroy();
        // Any other screen in front stands for the app going on elsewhere, and by then the window
        // must be visible.
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        assertEquals(View.VISIBLE, app.mFloatLayout.getVisibility());
        // Returned so that callers can still reach the player view that outlives the destroyed
        // activity.
        return player;
    }

    @Test
    public void keepsListeningInTheWindowAndUploadsTheStudyRecordOnClose() throws IOException {
        // MainActivity brings the app up as a launch would before the login.
        Robolectric.buildActivity(MainActivity.class).setup();
        support.login("13800000001"); // mid-session: the upload takes the token stored then (15.7)
        AliyunVodPlayerView playing = listenAndLeave(0).get().mAliyunVodPlayerView;
        assertEquals("第1章 导论", app.title.getText().toString());
        // Ninety seconds of fake main-looper time pass; the once-a-second ticking runs on that
        // looper, so both the shown position and the studyDuration of 90 below follow from this
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // the position text follows once a second
        assertTrue(app.time.getText().toString().matches("01:(29|30)/06:08"));
        // The window's play button toggles the very player view returned earlier: Started goes to
        // Paused and back to Started.
        TestSupport.click(app.iv_playstate);
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, playing.getPlayerState());
        TestSupport.click(app.iv_playstate);
        assertEquals(IAliyunVodPlayer.PlayerState.Started, playing.getPlayerState());

        // tapping the window opens the player again on the same episode and player view
        TestSupport.click(app.mFloatLayout);
        // The activity is built from the intent the window's tap actually started, so the test
        // opens exactly what the window asked for.
        AliyunPlayerAudioActivity again = Robolectric.buildActivity(AliyunPlayerAudioActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // assertSame proves the player view is handed back rather than recreated, so playback
        // carries on.
        assertSame(playing, again.mAliyunVodPlayerView);
        assertEquals("第1章 导论", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, app.mFloatLayout.getVisibility());
        // Leaving a second time brings the window back for the close below.
        TestSupport.click(again.findViewById(R.id.iv_back));
        Robolectric.buildActivity(UserLoginActivity.class).setup();

        // Closing the window removes it, returns the player to Idle and sends the study record.
        TestSupport.click(app.mFloatLayout.findViewById(R.id.iv_cancle));
        assertNull(FloatWindow.get());
        assertEquals(IAliyunVodPlayer.PlayerState.Idle, playing.getPlayerState());
        JsonObject me = support.backend.user(1);
        // The upload is an asynchronous request, so the test polls the backend's copy of user 1
        // instead of asserting at once.
        TestSupport.waitUntil("the study record", () -> me.has("studyRecords") && me.getAsJsonArray("studyRecords").size() == 1);
        JsonObject record = me.getAsJsonArray("studyRecords").get(0).getAsJsonObject();
        // objectId and commodityId both carry the course 201, one as a number and one as a string;
        // totalDuration is the 368 seconds as a string, and studyDuration is the 90 seconds
        // advanced above.
        assertEquals(201, record.get("objectId").getAsInt());
        assertEquals(2, record.get("objectType").getAsInt());
        assertEquals("201", record.get("commodityId").getAsString());
        assertEquals(20101, record.get("catalogId").getAsInt());
        assertEquals("368", record.get("totalDuration").getAsString());
        assertEquals(90, record.get("studyDuration").getAsInt());
    }

    @Test
    public void closingTheWindowThenTheSleepTimerEndsNothingFurther() throws IOException {
        listenAndLeave(0);
        TestSupport.click(app.mFloatLayout.findViewById(R.id.iv_cancle));
        assertNull(FloatWindow.get());
        // the sleep timer fires later: no window, no player view to release
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.TIMER_ACTION));
        // AliyunPlayerAudioActivity.instance is a static left from the last player; its view is
        // already null after the close, and onReceive returning without an exception is part of
        // the check.
        assertNull(AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView);
    }

    @Test
    public void aNewWindowUpdatesItsPositionOnceASecond() throws IOException {
        listenAndLeave(0);
        TestSupport.click(app.mFloatLayout.findViewById(R.id.iv_cancle));
        // Opening, closing and opening again checks the second window alone: exactly three text
        // changes in three seconds means one update per second and no second ticker.
        listenAndLeave(1);
        // A one-element array, so the anonymous watcher can increment it.
        int[] updates = {0};
        app.time.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { updates[0]++; }
            public void afterTextChanged(Editable s) { }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, updates[0]);
        // Position 1 is an episode 08:19 long, three seconds in after the idle above.
        assertEquals("00:03/08:19", app.time.getText().toString());
    }
}
