/*
 * Opens the commodity page the way the app's lists and older screens do and checks the catalogue,
 * free and locked episodes, the older lesson form with its horizontal video list, and sharing a
 * course card to WeChat. open() and episode() are static so the audio-player test can build its
 * intent through the real catalogue click. Each page is built with Robolectric and waited on until
 * the view that the asserts read exists.
 */
package com.brareto.education.vodplayerview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.MainActivity;
import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.BuyDialogView;
import com.brareto.education.view.ShareWechatView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AliyunPlayerSkinActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** Opens the commodity page as a list item does and waits for its catalogue. */
    static AliyunPlayerSkinActivity open(int id, String type) {
        // rid goes as an int and id as the same number in a string, with type "1" for a course and
        // "2" for an audiobook, as the search results send them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliyunPlayerSkinActivity.class)
                .putExtra("rid", id).putExtra("id", "" + id).putExtra("type", type);
        AliyunPlayerSkinActivity page = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, intent).setup().get();
        // findViewById gives null until the catalogue view has been added to the page, so the wait
        // ends only once it is there.
        TestSupport.waitUntil("the catalogue", () -> page.findViewById(R.id.listview) != null);
        return page;
    }

    /** The intent with which the audiobook's catalogue opens the audio player on the episode. */
    public static Intent episode(int id, int position) {
        // Robolectric records the activity that the click starts without running it;
        // getNextStartedActivity() takes that intent, and the caller builds the audio player from
        // it.
        AliyunPlayerSkinActivity page = open(id, "2");
        shadowOf((ListView) page.findViewById(R.id.listview)).performItemClick(position);
        return shadowOf(page).getNextStartedActivity();
    }

    private static String text(AliyunPlayerSkinActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensACourseAndPlaysItsFreeEpisodes() {
        AliyunPlayerSkinActivity page = open(102, "1");
        ListView catalogue = page.findViewById(R.id.listview);
        assertEquals("目标与绩效管理", text(page, R.id.tv_name));
        assertEquals("购买   129.0纯点", text(page, R.id.tv_buy));
        assertEquals(6, catalogue.getAdapter().getCount());
        assertEquals("评论", page.tab.getTabAt(1).getText());
        // the first episode plays at once
        assertEquals(IAliyunVodPlayer.PlayerState.Started, page.videoView.getPlayerState());
        assertEquals("第1讲 导论", page.videoView.getmControlView().getTitle());

        // Episode 2 is free, so its click switches the title and keeps playing; episode 3 is not,
        // so its click must show a BuyDialogView and leave episode 2's title in place.
        shadowOf(catalogue).performItemClick(1);
        assertEquals("第2讲 核心概念", page.videoView.getmControlView().getTitle());
        assertEquals(IAliyunVodPlayer.PlayerState.Started, page.videoView.getPlayerState());

        shadowOf(catalogue).performItemClick(2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialogView && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("第2讲 核心概念", page.videoView.getmControlView().getTitle());
    }

    @Test
    public void opensALessonOfTheOlderScreensAndPlaysItsTrialVideo() {
        // This form carries a lesson id, tag "unfree", the course id cid, a name and flag "0"
        // instead of rid and type, and lists its videos in list_horizon rather than the catalogue.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliyunPlayerSkinActivity.class)
                .putExtra("id", "3101").putExtra("tag", "unfree").putExtra("cid", "31").putExtra("name", "王明").putExtra("flag", "0");
        AliyunPlayerSkinActivity page = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, intent).setup().get();
        TestSupport.waitUntil("the lesson's videos", () -> ((ListView) page.findViewById(R.id.list_horizon)).getAdapter() != null);
        ListView videos = page.findViewById(R.id.list_horizon);
        assertEquals("管理者的角色", text(page, R.id.tv_name));
        shadowOf(videos).performItemClick(0);
        assertEquals(IAliyunVodPlayer.PlayerState.Started, page.videoView.getPlayerState());
        assertEquals("角色转换", page.videoView.getmControlView().getTitle());
        // Video 0 plays; tapping video 1 must show linearLock and leave the player paused.
        shadowOf(videos).performItemClick(1);
        assertEquals(View.VISIBLE, page.linearLock.getVisibility());
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, page.videoView.getPlayerState());
    }

    /** Issue 20: from the home feed (covers shown), course 104's card goes to a chat twice, then to Moments. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesACourseCardFromTheHomeFeed() throws Exception {
        // loginname is saved first because the shared card's title must start with it, as the
        // check at the end shows.
        SPUtils.put(RuntimeEnvironment.getApplication(), "loginname", "学员小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView feed = main.findViewById(R.id.gridview);
        // The test runs in native graphics mode, so pictures are real bitmaps and the cover and
        // the card's thumbnail have real bytes.
        TestSupport.waitUntil("the feed", () -> feed.getChildCount() == 6);
        TestSupport.waitForPictures("the feed's cover", () -> ((ImageView) feed.getChildAt(2).findViewById(R.id.iv_im)).getDrawable() != null);
        // The tap uses card 2's own view, position and id, and the intent it starts is built
        // straight into the page.
        feed.performItemClick(feed.getChildAt(2), 2, 2);
        AliyunPlayerSkinActivity page = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("the catalogue", () -> page.findViewById(R.id.listview) != null);
        TestSupport.click(page.ivShare);
        TestSupport.waitUntil("the card", () -> ShadowDialog.getLatestDialog() instanceof ShareWechatView);
        Dialog card = ShadowDialog.getLatestDialog();
        // The requests are gathered from the card before any tap, so all three sends are counted.
        List<SendMessageToWX.Req> sent = TestSupport.wechatRequests(card);
        // The wait for iv_gone's picture comes before the taps, and both chat requests must then
        // carry a non-empty thumbData.
        TestSupport.waitForPictures("the card's cover", () -> ((ImageView) card.findViewById(R.id.iv_gone)).getDrawable() != null);
        TestSupport.click(card.findViewById(R.id.linear_w));
        TestSupport.click(card.findViewById(R.id.linear_w));
        TestSupport.click(card.findViewById(R.id.linear_p));
        assertEquals(3, sent.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("学员小明@你,一起来听陈静老师的好课", sent.get(i).message.title);
            assertTrue(sent.get(i).message.thumbData.length > 0);
        }
        // In the WeChat SDK, scene 1 of SendMessageToWX.Req is the timeline (Moments) scene,
        // reached here through linear_p.
        assertEquals(1, sent.get(2).scene);
    }
}
