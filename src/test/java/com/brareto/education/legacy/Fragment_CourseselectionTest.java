/*
 * Runs the legacy lesson-selection fragment under Robolectric, inside a PlayerDetailsActivity
 * container, against the data that TestSupport serves. Every test must call start() first: it
 * commits the fragment synchronously and then blocks until the video list has an adapter, so later
 * assertions only see a loaded first page. Taps and reloads go through RxBus.getInstance(). The
 * tests subscribe before starting the fragment so that they capture what it posts, and they post
 * the reload event themselves. swipeUp fakes the load-more gesture by sending raw touch events to
 * the refresh layout.
 */
package com.brareto.education.legacy;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.RxBus.RxBusMapEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.PlayerDetailsActivity;
import com.brareto.education.fragment.Fragment_Courseselection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old player's lesson page on its own, in a plain host screen. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_CourseselectionTest {
    /**
     * Provides the login helper, which must run before start() so that the fragment's first load
     * is made as that user.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * commitNow attaches the fragment synchronously, so getView() is already non-null on the next
     * line. An asynchronous commit would make the findViewById call throw.
     */
    private View start(Fragment_Courseselection fragment) {
        PlayerDetailsActivity host = Robolectric.buildActivity(PlayerDetailsActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.rela_contain, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.list_horizon);
        // Waits only for an adapter to exist, not for a row count. Callers that check counts
        // therefore see the first page, for example 5 rows of a 7-video lesson.
        TestSupport.waitUntil("the videos", () -> list.getAdapter() != null);
        return fragment.getView();
    }

    /**
     * Casts the found view to TextView, so an id that names another widget type fails with a
     * ClassCastException instead of a wrong text.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A lesson's first five videos (a locked one locked also in a recycled row), the rest on a swipe up; a tap tells the player the video. */
    @Test
    public void listsALessonsVideos() throws Exception {
        support.login("13800000002");
        List<Map<String, String>> taps = new ArrayList<>();
        // Subscribes before the fragment exists, so the first tap's map cannot be missed. Maps are
        // appended in posting order, so index 0 is the first tap.
        RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(e -> taps.add(e.getMap()));
        View page = start(Fragment_Courseselection.newInstance("unfree", "", "31", "3101", null, "王明"));
        ListView list = page.findViewById(R.id.list_horizon);
        assertEquals("管理者的角色", text(page, R.id.tv_name));
        // The header counts 7 videos while only 5 rows are listed: the list is paged, and the
        // remaining 2 arrive on the swipe below (5 + 2 = 7).
        assertEquals("课程总时长：67分钟 共7个课时", text(page, R.id.tv_time));
        assertEquals("王明教授", text(page, R.id.tv_proce));
        assertEquals(5, list.getAdapter().getCount());
        // a locked video's row, recycled from the trial's, shows its lock
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.iv_lock).getVisibility());

        // Clicks position 1 (id 1), the second video, which the previous assertion showed as
        // locked. The fragment answers by posting a map on the bus instead of opening a screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("310102", taps.get(0).get("vid"));
        // A locked video is reported with isfree "0", next to its own vid.
        assertEquals("0", taps.get(0).get("isfree"));

        swipeUp(page);
        TestSupport.waitUntil("the next page", () -> list.getAdapter().getCount() == 7);

        // finding 39: a reload shows the first page once, and the next swipe brings page 2 again
        RxBus.getInstance().post(new RxBusEvent("couseshuaxing", ""));
        // Waiting first for the count to leave 7 and only then asserting exactly 5 means a reload
        // that appended rows, or repeated the first page, would fail.
        TestSupport.waitUntil("the reload", () -> list.getAdapter().getCount() != 7);
        assertEquals(5, list.getAdapter().getCount());
        // Reaching 7 again shows the reload reset the paging, so the swipe asks for page 2 once
        // more instead of a page past the end.
        swipeUp(page);
        TestSupport.waitUntil("the next page again", () -> list.getAdapter().getCount() == 7);
    }

    /** Pulls the list up past its end, which loads the next page. */
    private static void swipeUp(View page) {
        ListView list = page.findViewById(R.id.list_horizon);
        // Idles the main looper for a second so that pending layout and delayed work finish before
        // the list is scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getAdapter().getCount() - 1);
        // The gesture must start only when the list cannot scroll further down. Otherwise the list
        // consumes the drag and the refresh layout never treats it as a pull-up.
        TestSupport.waitUntil("the end of the list", () -> !list.canScrollVertically(1));
        View refresh = page.findViewById(R.id.refreshLayout);
        long t = System.currentTimeMillis();
        // All four events share downTime t, so they form one gesture: down at y=400, moves to 360
        // and then 100, and up at 100, an upward drag of 300 px within 100 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 360, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Finding 13: a free lesson opened from the home (no tag2) reloads as the free lesson it is. */
    @Test
    public void aFreeLessonReloads() {
        List<String> shown = new ArrayList<>();
        // Records every RxBusEvent as id followed by name. This includes the fragment's own posts
        // and the reload this test posts.
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> shown.add(e.getId() + e.getName()));
        // No login here: the free lesson must load without a user.
        View page = start(Fragment_Courseselection.newInstance("free", null, null, "501", "50102", "陈静"));
        assertEquals("一分钟读懂财报", text(page, R.id.tv_name));
        // Starting posts exactly one event, "position1".
        assertEquals("[position1]", shown.toString());
        RxBus.getInstance().post(new RxBusEvent("couseshuaxing", ""));
        // Three entries after the reload: the initial "position1", the test's own reload event,
        // and what the fragment posts while reloading.
        TestSupport.waitUntil("the reload", () -> shown.size() == 3);
        // The reload posts the same "position1" as the first load, so it reloaded the same free
        // lesson rather than another one.
        assertEquals("position1", shown.get(2));
        assertEquals(2, ((ListView) page.findViewById(R.id.list_horizon)).getAdapter().getCount());
    }

    /** History rows of a lesson not bought: a trial video is marked 试看, the others locked (S16: tag "history"), also in a recycled row. */
    @Test
    public void marksTrialsInTheHistory() throws Exception {
        support.login("13800000002");
        View page = start(Fragment_Courseselection.newInstance("history", "unfree", "31", "3102", "310201", "李华"));
        ListView list = page.findViewById(R.id.list_horizon);
        // Both rows are built without a convertView, so each reflects its own video's state.
        View trial = list.getAdapter().getView(0, null, list);
        View locked = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, trial.findViewById(R.id.tv_shikan).getVisibility());
        assertEquals(View.GONE, trial.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.tv_shikan).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        // Passing the trial row as the convertView for position 1 checks that the lock is switched
        // back on and not inherited from the recycled trial row.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, trial, list).findViewById(R.id.iv_lock).getVisibility());
    }
}
