/*
 * Covers the watch history in its two-tab and one-list forms and the two-tab pocket list, logged
 * in as user 1. It reads rows through the adapters, taps them and checks the extras of each
 * started intent. It then swaps backend routes or user arrays and posts "historyshuaxing" to force
 * reloads, checking that failed reloads keep the rows tappable and that empty ones clear them. The
 * two-tab history screen stays open through the pocket steps and is used again at the end, so the
 * order of the steps matters.
 */
package com.brareto.education.legacy;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.MyPocketActivity2;
import com.brareto.education.activity.WatchHistoryActivity;
import com.brareto.education.activity.WatchHistoryActivity2;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonParser;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchHistoryAndPocketTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** The list of a tab (0 精选课程, 1 免费试看), once it has rows. */
    private static ListView tab(FragmentActivity screen, int i) {
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        ListView list = tabs.get(i).getView().findViewById(R.id.lv_list);
        TestSupport.waitUntil("the rows of tab " + i, () -> list.getAdapter() != null);
        return list;
    }

    /**
     * The row is built fresh with a null convertView, so this works for any position, on screen or
     * not.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Both tabs of the history and of the pocket list the user's lessons; a history row plays on from where it stopped. */
    @Test
    public void listsTheHistoryAndThePocket() throws Exception {
        support.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WatchHistoryActivity2 history = Robolectric.buildActivity(WatchHistoryActivity2.class).setup().get();
        ListView lessons = tab(history, 0);
        assertEquals("管理者的角色", name(lessons, 0));
        // The stop shown here, 5 minutes 0 seconds, is the same one the intent below carries as
        // "300.0", that is 5 × 60 = 300.
        assertEquals("第2集 已看到5分钟0秒", ((TextView) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.tv_descr)).getText().toString());
        assertEquals("一分钟读懂财报", name(tab(history, 1), 0));
        // A paid-lesson row must start the player with tag "history", tag2 "unfree", the video id,
        // the stopped time and the course id cid, all as strings.
        shadowOf(lessons).performItemClick(0);
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals("history", play.getStringExtra("tag"));
        assertEquals("unfree", play.getStringExtra("tag2"));
        assertEquals("310102", play.getStringExtra("vid"));
        assertEquals("300.0", play.getStringExtra("time"));
        assertEquals("31", play.getStringExtra("cid"));

        // the one-list history holds both, the free lesson as lesson 0
        WatchHistoryActivity all = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        // The one-list screen has its own lv_list and linear_empty, looked up on this activity
        // rather than through tabs.
        ListView both = all.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the history", () -> both.getAdapter() != null);
        // Two rows are expected, one from each tab of the two-tab screen, and row 1 is the free
        // lesson, so tapping it must give tag2 "free".
        assertEquals(2, both.getAdapter().getCount());
        assertEquals(View.GONE, all.findViewById(R.id.linear_empty).getVisibility());
        shadowOf(both).performItemClick(1);
        Intent free = shadowOf(all).getNextStartedActivity();
        assertEquals("free", free.getStringExtra("tag2"));
        // The started intent is built straight into a player, which must load the free lesson's
        // name and tv_proce; tv_name is empty until then, hence the wait on its length.
        AliyunPlayerSkinActivity player = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, free).setup().get();
        TestSupport.waitUntil("the free lesson", () -> ((TextView) player.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("一分钟读懂财报", ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("陈静教授", ((TextView) player.findViewById(R.id.tv_proce)).getText().toString());
        // a reload ("historyshuaxing") that fails keeps the rows it shows playable; one that finds none empties the list
        support.backend.route(Backend.APP + "WatchHistoryByUserId", (q, u) -> Backend.answer(500, "服务繁忙"));
        // route() above gives this path a code 500 answer until it is routed again, and the toast
        // is matched against that answer's message.
        RxBus.getInstance().post(new RxBusEvent("historyshuaxing", ""));
        TestSupport.waitUntil("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity() takes the intent it returns, so the tag2 checked comes from
        // this tap and not from the earlier one.
        shadowOf(both).performItemClick(1);
        assertEquals("free", shadowOf(all).getNextStartedActivity().getStringExtra("tag2"));
        // An ok answer whose data holds an empty content array is the case with no rows; the
        // adapter must then be set back to null, not to an empty adapter.
        support.backend.route(Backend.APP + "WatchHistoryByUserId", (q, u) -> Backend.ok("data", JsonParser.parseString("{content: []}")));
        RxBus.getInstance().post(new RxBusEvent("historyshuaxing", ""));
        TestSupport.waitUntil("the empty history", () -> all.findViewById(R.id.linear_empty).getVisibility() == View.VISIBLE);
        assertNull(both.getAdapter());

        // The pocket screen is built while both history screens are still alive, and the two-tab
        // history screen is used again below.
        MyPocketActivity2 pocket = Robolectric.buildActivity(MyPocketActivity2.class).setup().get();
        ListView saved = tab(pocket, 0);
        assertEquals("高效沟通", name(saved, 0));
        assertEquals("职场写作", name(tab(pocket, 1), 0));
        shadowOf(saved).performItemClick(0);
        Intent open = shadowOf(pocket).getNextStartedActivity();
        assertEquals("pocket", open.getStringExtra("tag"));
        assertEquals("3102", open.getStringExtra("id"));

        // a reload that fails keeps both tabs' rows playable
        ListView freeLessons = tab(history, 1);
        // freeLessons is taken first, while tab 1 still has rows, because tab() waits for an
        // adapter. route() hands back the handlers it replaces, and they are kept so both routes
        // can be put back once the failure case is over.
        Backend.Handler lessonHistory = support.backend.route(Backend.APP + "queryWatchHistoryByUserIdForLesson", (q, u) -> Backend.answer(500, "服务繁忙"));
        Backend.Handler freeHistory = support.backend.route(Backend.APP + "queryWatchHistoryByUserIdForFreeLesson", (q, u) -> Backend.answer(500, "服务繁忙"));
        // The earlier refusal's toast has the same text, so the toasts are cleared first;
        // otherwise the wait would pass at once.
        ShadowToast.reset();
        RxBus.getInstance().post(new RxBusEvent("historyshuaxing", ""));
        TestSupport.waitUntil("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(lessons).performItemClick(0);
        assertEquals("310102", shadowOf(history).getNextStartedActivity().getStringExtra("vid"));
        shadowOf(freeLessons).performItemClick(0);
        assertEquals("free", shadowOf(history).getNextStartedActivity().getStringExtra("tag2"));
        support.backend.route(Backend.APP + "queryWatchHistoryByUserIdForLesson", lessonHistory);
        support.backend.route(Backend.APP + "queryWatchHistoryByUserIdForFreeLesson", freeHistory);

        // findings 14 and 40: a reload that finds the history emptied leaves no rows to tap on either tab
        support.backend.user(1).add("lessonHistory", new JsonArray());
        // JsonObject.add replaces the field, so user 1's lessonHistory and freeLessonHistory
        // become empty arrays for the restored handlers to read on the next reload.
        support.backend.user(1).add("freeLessonHistory", new JsonArray());
        RxBus.getInstance().post(new RxBusEvent("historyshuaxing", ""));
        // Both tabs use the same linear_empty id, so each one is looked up in its own list's
        // parent; a lookup from the activity would find only one of them.
        View[] empty = {((View) lessons.getParent()).findViewById(R.id.linear_empty), ((View) freeLessons.getParent()).findViewById(R.id.linear_empty)};
        TestSupport.waitUntil("the empty history", () -> empty[0].getVisibility() == View.VISIBLE && empty[1].getVisibility() == View.VISIBLE);
        // ListView.getCount() is 0 with no adapter as well, so these hold whether a tab emptied
        // its adapter or dropped it.
        assertEquals(0, lessons.getCount());
        assertEquals(0, freeLessons.getCount());
    }
}
