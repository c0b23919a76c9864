/*
 * Runs the legacy home fragment in PlayerDetailsActivity against TestSupport's backend, whose
 * routes some tests replace with ones that throw or answer with an error code. start() grants
 * storage write permission, commits the fragment synchronously and keeps the host, fragment and
 * view in fields that the helpers share. value() reads private fragment fields by reflection to
 * tell when an answer has arrived, because taps made before then must open nothing. shown() finds
 * the pager page on screen from the scroll position. Pull-to-refresh is driven through
 * CourseListsTest.drag, and the main looper is idled to get past the header's delayed hiding.
 */
package com.brareto.education.legacy;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.CourseListsTest;
import com.brareto.education.activity.FaqActivity;
import com.brareto.education.activity.FreemoreActivity;
import com.brareto.education.activity.OnlineManagementActivity;
import com.brareto.education.activity.PlayerDetailsActivity;
import com.brareto.education.bean.OnlinePreviewBean;
import com.brareto.education.fragment.Fragment_Universityofpure;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The legacy home, in a plain host screen. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_UniversityofpureTest {
    /**
     * Supplies login and the backend whose routes the tests replace through support.backend.route
     * before or during a test.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    private PlayerDetailsActivity host;
    private Fragment_Universityofpure fragment;
    private View page;

    private void start() {
        // The permission is granted before the host is built, so the screen sees it from creation
        // onwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(PlayerDetailsActivity.class).setup().get();
        fragment = new Fragment_Universityofpure();
        // commitNow makes fragment.getView() available right away for the page field.
        host.getSupportFragmentManager().beginTransaction().add(R.id.rela_contain, fragment).commitNow();
        page = fragment.getView();
    }

    /** The modules list their lessons with the user's buy state; a lesson opens in the player. */
    @Test
    public void listsLessonsAndOpensOne() throws Exception {
        support.login("13800000002");
        start();
        ExpandableListView modules = page.findViewById(R.id.expandableListView);
        // The modules are an expandable list. Two groups mean both modules' lessons have been
        // attached.
        TestSupport.waitUntil("the lessons", () -> modules.getExpandableListAdapter().getGroupCount() == 2);
        // The module show flags arrive separately from the lessons, so the free block is waited
        // for on its own.
        TestSupport.waitUntil("the show flags", () -> page.findViewById(R.id.linear_free).getVisibility() == View.VISIBLE);
        assertEquals("免费好课", ((TextView) page.findViewById(R.id.tv_free)).getText().toString());
        // Module 0 holds 3 lessons and module 1 holds 2.
        assertEquals(3, modules.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, modules.getExpandableListAdapter().getChildrenCount(1));
        // The loading block is hidden once the lessons are in.
        assertEquals(View.GONE, page.findViewById(R.id.linear_load).getVisibility());

        // Converts (group 0, child 0) to a packed position and then to a flat list position,
        // because performItemClick takes flat positions. A null view and id 0 are enough for the
        // click listener here.
        modules.performItemClick(null, modules.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent lesson = shadowOf(host).getNextStartedActivity();
        assertEquals(AliyunPlayerSkinActivity.class.getName(), lesson.getComponent().getClassName());
        // The player intent carries the lesson's buy state and ids as string extras. "0" in flag
        // goes with a lesson this user has not bought.
        assertEquals("unfree", lesson.getStringExtra("tag"));
        assertEquals("3101", lesson.getStringExtra("id"));
        assertEquals("31", lesson.getStringExtra("cid"));
        assertEquals("0", lesson.getStringExtra("flag"));
        assertEquals("王明", lesson.getStringExtra("name"));

        // The first lesson of the second module opens with tag "free" and its own id.
        modules.performItemClick(null, modules.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        Intent free = shadowOf(host).getNextStartedActivity();
        assertEquals("free", free.getStringExtra("tag"));
        assertEquals("501", free.getStringExtra("id"));
    }

    /** S29: 更多 opens the selected lessons' course, and a banner opens its own page (the first banner has none). */
    @Test
    public void moreAndBannersOpenWhatTheyShow() throws Exception {
        // No login: these answers do not depend on a user.
        start();
        Field selection = Fragment_Universityofpure.class.getDeclaredField("selectionLessonBean");
        selection.setAccessible(true);
        // Waits until the selected-lessons answer is stored in the fragment, because a tap on 更多
        // before that opens nothing.
        TestSupport.waitUntil("the selected lessons", () -> value(selection) != null);
        TestSupport.click(page.findViewById(R.id.tv_more));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(OnlineManagementActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("31", more.getStringExtra("cid"));
        // The intent carries the selected lessons' cid and lid, 31 and 3101 in this data.
        assertEquals("3101", more.getStringExtra("lid"));

        ViewPager banners = page.findViewById(R.id.viewPager);
        TestSupport.waitUntil("the banners", () -> banners.getAdapter() != null);
        // Jumps to pager index 2 without animation, so no scroll is left in progress. shown() then
        // returns null until that page is laid out at the scroll position.
        banners.setCurrentItem(2, false);
        TestSupport.waitUntil("the second banner", () -> shown(banners) != null);
        TestSupport.click(shown(banners));
        Intent banner = shadowOf(host).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), banner.getComponent().getClassName());
        // The banner's own page address is handed over in the "bean" extra to FaqActivity.
        assertEquals("http://page.example/legacy/banner2.html", banner.getStringExtra("bean"));
    }

    /** 更多 of the free lessons lists them all; a row recycled for a lesson without teacher title or label shows neither of the earlier lesson's. */
    @Test
    public void freeMoreListsEachLessonWithItsOwnTeacherAndLabels() {
        start();
        // 更多 of the free lessons needs the show flags, so they are waited for first.
        TestSupport.waitUntil("the show flags", () -> page.findViewById(R.id.linear_free).getVisibility() == View.VISIBLE);
        TestSupport.click(page.findViewById(R.id.tv_more2));
        // Robolectric only records the started intent, so FreemoreActivity is built from that
        // intent by hand.
        FreemoreActivity more = Robolectric.buildActivity(FreemoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView lessons = more.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the free lessons", () -> lessons.getAdapter().getCount() == 3);
        View row = lessons.getAdapter().getView(0, null, lessons);
        // The teacher's name is shown with the 讲师 suffix, and the first lesson has two labels in
        // its RecyclerView.
        assertEquals("陈静讲师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The first row is passed as the convertView for position 2. The asserts then read the
        // same row object, so they show what the recycling left behind.
        lessons.getAdapter().getView(2, row, lessons);
        assertEquals("读书的方法", ((TextView) row.findViewById(R.id.tv_des)).getText().toString());
        // An empty name and a null label adapter show that the adapter clears both for a lesson
        // that has neither, instead of keeping the first lesson's.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertNull(((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter());
    }

    /** Finding 76: before the preview and the selected lessons have come (here they fail), their taps open nothing. */
    @Test
    public void tapsBeforeTheirAnswersOpenNothing() {
        // Both routes throw, so the preview and the selected lessons never arrive during this
        // test.
        support.backend.route(Backend.APP + "OnlinePreview", (request, user) -> {
            throw new IllegalStateException("down");
        });
        support.backend.route(Backend.APP + "querySelectionLessonSecond", (request, user) -> {
            throw new IllegalStateException("down");
        });
        start();
        // The show flags still answer, so the page is otherwise loaded when the taps are made.
        TestSupport.waitUntil("the show flags", () -> page.findViewById(R.id.linear_shoubo).getVisibility() == View.VISIBLE);
        TestSupport.click(page.findViewById(R.id.iv_logo));
        TestSupport.click(page.findViewById(R.id.tv_more));
        // A single null covers both taps, because neither the logo nor 更多 may have started an
        // activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Finding 41: a pull whose lessons fail ends; finding 76 after answers that fail: no preview, or flags that fail, leave their taps opening nothing. */
    @Test
    public void aPullWhoseAnswersFailEnds() throws Exception {
        start();
        Field preview = Fragment_Universityofpure.class.getDeclaredField("onlinePreviewBean");
        preview.setAccessible(true);
        ExpandableListView modules = page.findViewById(R.id.expandableListView);
        // The first load has to finish completely before the routes change. Otherwise its answers
        // could be mistaken for the pull's.
        TestSupport.waitUntil("the lessons", () -> modules.getExpandableListAdapter().getGroupCount() == 2);
        TestSupport.waitUntil("the show flags", () -> page.findViewById(R.id.linear_shoubo).getVisibility() == View.VISIBLE);
        // the first preview may be served before the routes change and still be on its way; it must not land after the pull's
        TestSupport.waitUntil("the first preview", () -> value(preview) != null);
        // From here on, the lessons fail and the preview answers with an empty content array.
        support.backend.route(Backend.APP + "NewLesson", (request, user) -> {
            throw new IllegalStateException("down");
        });
        JsonObject none = new JsonObject();
        none.add("content", new JsonArray());
        support.backend.route(Backend.APP + "OnlinePreview", (request, user) -> Backend.ok("data", none));
        ViewGroup refresh = page.findViewById(R.id.refreshLayout);
        // after the first load's header has gone (it goes 2 s after the lessons)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Drags the refresh layout down from y=100 to y=700, a 600 px pull that starts a refresh.
        CourseListsTest.drag(refresh, 100, 700);
        // the pull ends on the lessons' failure; the empty preview may answer after it
        TestSupport.waitForPictures("the pull's end and the empty preview", () -> refresh.getChildAt(0).getTranslationY() == 0
                && ((OnlinePreviewBean) value(preview)).getData().getContent().isEmpty());
        // With an empty preview stored, a logo tap must start nothing.
        TestSupport.click(page.findViewById(R.id.iv_logo));
        assertNull(shadowOf(host).getNextStartedActivity());

        // Flag answers now come back with code 1 and the message 服务繁忙, which the fragment shows as
        // a toast.
        support.backend.route(Backend.APP + "queryModuleShowFlagForApp", (request, user) -> Backend.answer(1, "服务繁忙"));
        CourseListsTest.drag(refresh, 100, 700);
        TestSupport.waitForPictures("the second pull's end", () -> refresh.getChildAt(0).getTranslationY() == 0
                && "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // After failed flags, neither the logo nor the free lessons' 更多 may start anything.
        TestSupport.click(page.findViewById(R.id.iv_logo));
        TestSupport.click(page.findViewById(R.id.tv_more2));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The fragment's value of the (accessible) field. */
    private Object value(Field field) {
        // Reads the field from the current fragment. The caller must already have called
        // setAccessible(true), or an IllegalAccessException becomes an AssertionError.
        try {
            return field.get(fragment);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The page the pager shows now. */
    private static View shown(ViewPager pager) {
        // The page on screen is the child whose left edge equals the pager's scrollX and which has
        // been laid out (width > 0). The method returns null while no child qualifies, for example
        // mid-scroll or before layout, which is why callers poll it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
