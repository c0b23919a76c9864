/*
 * Each test launches MainActivity, finds its HomeFragment and waits until the category ViewPager
 * has an adapter, which marks the categories as loaded. Tests then reach either the recommendation
 * feed, a child fragment of HomeFragment, or a category page from the pager. They tap rows,
 * shortcuts and banners and read each resulting Intent from Robolectric's queue of started
 * activities. Player intents are checked by their id and type extras. Some tests change backend
 * state first: a login, an extra catalog entry, or a recreation of the whole activity. They then
 * check that the page reloads its own category.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.MainActivity;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.CelebrityClassActivity;
import com.brareto.education.activity.KeChengListActivity;
import com.brareto.education.activity.RankingListActivity;
import com.brareto.education.activity.RecommendationActivity;
import com.brareto.education.activity.TheMasterReadingActivity;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.activity.VipPrefectureActivity;
import com.brareto.education.ubanner.CycleViewPager;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.Catalog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Tab 0: the recommendation feed and a category page, as the launched app shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Supplies the test backend (read through support.backend) and the login helper used before
     * screens are opened.
     */
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * Kept so that a test can recreate the activity; after that, activity and home point to the
     * old instances and must be read again.
     */
    private ActivityController<MainActivity> app;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume to visible, so its fragments
        // exist when it returns.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        home = find(activity.getSupportFragmentManager(), HomeFragment.class);
        // The instanceof check also covers the case where no ViewPager is there yet; the adapter
        // is set only once the categories arrive.
        TestSupport.waitUntil("the categories", () -> home.getView().findViewById(R.id.viewpager) instanceof ViewPager
                && ((ViewPager) home.getView().findViewById(R.id.viewpager)).getAdapter() != null);
    }

    /**
     * Returns the first fragment of the given type that the manager holds directly, so child
     * managers must be passed in explicitly. With none found the test fails with an AssertionError
     * naming the type. The other tab tests in this package use it too.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private Intent opened(Class<?> screen) {
        // Each call takes one intent off the shadow's queue, so every tap must be matched by
        // exactly one call. If a tap started nothing, this is null and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertCommodity(Intent intent, String id, String type) {
        // Every commodity here opens in the player. The type extra separates a course ("1") from
        // an audiobook ("2"), as the banner tests show.
        assertEquals(AliyunPlayerSkinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    /** Taps the shown banner once and returns what it opened. */
    private Intent tapBanner(Fragment page) {
        // The banner lives in the page's child fragment manager under its container id, not in the
        // activity's manager.
        CycleViewPager banner = (CycleViewPager) page.getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        ViewGroup pager = banner.getView().findViewById(R.id.viewPager);
        TestSupport.waitUntil("the banner", () -> pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View shown = pager.getChildAt(i);
            // The pager's pages are laid side by side, and the one on screen has its left edge at
            // the current scroll offset. For example, with pages 1080 px wide scrolled to 1080,
            // the second child is the one tapped.
            if (shown.getLeft() == pager.getScrollX()) {
                TestSupport.click(shown);
                // The intent is returned unchecked, so it is null if the tap started nothing.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no banner shown");
    }

    @Test
    public void browsesTheRecommendationFeedAndItsShortcuts() {
        // RecommendFragment is nested in HomeFragment, hence the lookup in home's child manager.
        View feed = find(home.getChildFragmentManager(), RecommendFragment.class).getView();
        GridView grid = feed.findViewById(R.id.gridview);
        // Only the grid is waited for; the theme list and module list below are read straight
        // away, with no wait of their own.
        TestSupport.waitUntil("the feed", () -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());
        RecyclerView themes = feed.findViewById(R.id.recyclerView);
        assertEquals(4, themes.getAdapter().getItemCount());
        ExpandableListView modules = feed.findViewById(R.id.expandableListView);
        assertEquals(2, modules.getExpandableListAdapter().getGroupCount());
        assertEquals(3, modules.getExpandableListAdapter().getChildrenCount(1));
        // getCount counts flat visible rows, meaning group headers plus the children of expanded
        // groups, so it is larger than the children counted above.
        assertEquals(8, modules.getCount());

        // Grid position 1 is audiobook 201, so the player gets id "201" and type "2".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertCommodity(opened(AliyunPlayerSkinActivity.class), "201", "2");
        // Returns a null holder if the item is not laid out yet; position 0 is the first theme,
        // course 102.
        themes.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertCommodity(opened(AliyunPlayerSkinActivity.class), "102", "1");
        // Flat row 6 is a child item and opens the player. Flat row 0 is the first group header,
        // which instead opens the module's own list with its name.
        modules.performItemClick(modules.getChildAt(6), 6, 6);
        assertCommodity(opened(AliyunPlayerSkinActivity.class), "204", "2");
        modules.performItemClick(modules.getChildAt(0), 0, 0);
        assertEquals("名师课堂", opened(CelebrityClassActivity.class).getStringExtra("name"));

        TestSupport.click(feed.findViewById(R.id.linear_kecheng));
        // The course shortcut sends no tag extra, while the audiobook shortcut sends an empty one.
        // The two are told apart by null versus the empty string.
        assertNull(opened(KeChengListActivity.class).getStringExtra("tag"));
        TestSupport.click(feed.findViewById(R.id.linear_tingshu));
        assertEquals("", opened(KeChengListActivity.class).getStringExtra("tag"));
        TestSupport.click(feed.findViewById(R.id.linear_vip));
        opened(VipPrefectureActivity.class);
        TestSupport.click(feed.findViewById(R.id.linear_rank));
        opened(RankingListActivity.class);
        TestSupport.click(feed.findViewById(R.id.tv_mingshi));
        opened(CelebrityClassActivity.class);
        TestSupport.click(feed.findViewById(R.id.tv_jingping));
        opened(RecommendationActivity.class);
        TestSupport.click(feed.findViewById(R.id.tv_themaster));
        opened(TheMasterReadingActivity.class);
        // 签到 needs a login: logged out it offers the login screen
        TestSupport.click(feed.findViewById(R.id.linear_qiandao));
        // Takes the most recently shown dialog, so the sign-in tap must be the last thing to have
        // shown one.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        opened(UserLoginActivity.class);
    }

    /** Issue 15.1: a banner with jumpType 1 opens its own commodity (jumpValue), not a grid item's. */
    @Test
    public void aBannerOpensItsOwnTarget() {
        Fragment feed = find(home.getChildFragmentManager(), RecommendFragment.class);
        // The banner is part of the feed, so the feed's data has to be there before tapBanner
        // looks for pages.
        TestSupport.waitUntil("the feed", () -> ((GridView) feed.getView().findViewById(R.id.gridview)).getAdapter() != null);
        // the first banner is 组织设计入门, a course
        assertCommodity(tapBanner(feed), "103", "1");
    }

    /**
     * Checks that six tabs exist with the expected second title, selects that tab, and returns the
     * pager's page at index 1. Only the book list is waited for; callers read the lesson list
     * right after, without a further wait.
     */
    private Fragment openCategory() {
        TabLayout tab = home.getView().findViewById(R.id.tab);
        assertEquals(6, tab.getTabCount());
        assertEquals("管理", tab.getTabAt(1).getText());
        tab.getTabAt(1).select();
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        ListView books = page.getView().findViewById(R.id.listview2);
        TestSupport.waitUntil("the category's lists", () -> books.getAdapter() != null);
        return page;
    }

    @Test
    public void browsesACategory() {
        View page = openCategory().getView();
        ListView lessons = page.findViewById(R.id.listview1);
        ListView books = page.findViewById(R.id.listview2);
        assertEquals(3, lessons.getAdapter().getCount());
        assertEquals(2, books.getAdapter().getCount());
        assertEquals("管理者的第一课", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_name)).getText());
        // Lesson row 2 is course 103, the same commodity that the feed's first banner opens.
        lessons.performItemClick(lessons.getChildAt(2), 2, 2);
        assertCommodity(opened(AliyunPlayerSkinActivity.class), "103", "1");
        books.performItemClick(books.getChildAt(1), 1, 1);
        assertCommodity(opened(AliyunPlayerSkinActivity.class), "202", "2");
        TestSupport.click(page.findViewById(R.id.rela_tingshu));
        Intent list = opened(KeChengListActivity.class);
        // The listing screen gets the category as the string "1", the index of the selected tab,
        // plus an empty tag.
        assertEquals("1", list.getStringExtra("p"));
        assertEquals("", list.getStringExtra("tag"));
    }

    /** Slip S4: "refresh" (e.g. after a login) reloads a category page with its own category. */
    @Test
    public void aRefreshKeepsTheCategory() throws Exception {
        // Logs in first, so the "refresh" posted below is the kind sent after a login.
        support.login("13800000001");
        ListView lessons = openCategory().getView().findViewById(R.id.listview1);
        Catalog catalog = Catalog.of(support.backend);
        // deepCopy keeps every other field of commodity 101, its category included, so only the id
        // differs and the copy belongs to the same category as 101.
        JsonObject added = catalog.commodity(new JsonPrimitive(101)).deepCopy();
        added.addProperty("id", 199);
        catalog.commodities.add(added);
        // The bus event makes the page reload. The count goes from 3 to exactly 4 only if the
        // reload asks for this page's category again.
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        TestSupport.waitUntil("the reload", () -> lessons.getAdapter().getCount() != 3);
        assertEquals(4, lessons.getAdapter().getCount());
    }

    /** Issue 15.2: a category banner of an audiobook (valueType 2) opens it as an audiobook. */
    @Test
    public void aCategoryBannerOpensAnAudiobookAsOne() {
        // the first banner of 管理 is 管理常识, an audiobook
        assertCommodity(tapBanner(openCategory()), "201", "2");
    }

    /** Finding 73: a category page the system re-makes with the app (the no-arg constructor) loads its own category. */
    @Test
    public void aCategoryPageOutlivesTheAppsRecreation() {
        openCategory();
        // recreate() destroys the activity and builds a new one that restores its fragments, so
        // the references taken before are stale.
        app.recreate();
        activity = app.get();
        home = find(activity.getSupportFragmentManager(), HomeFragment.class);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the pages
        // it adds. The page the system brings back is found by that tag rather than made again
        // through getItem.
        TestSupport.waitUntil("the categories", () -> home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1") != null);
        View page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        ListView lessons = page.findViewById(R.id.listview1);
        TestSupport.waitUntil("the category's lists", () -> lessons.getAdapter() != null);
        // The row is drawn through the adapter, so the check does not depend on the list having
        // laid out its children.
        assertEquals("管理者的第一课", ((TextView) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.tv_name)).getText());
        TestSupport.click(page.findViewById(R.id.rela_kecheng));
        // The restored page still passes its own category index to the listing screen.
        assertEquals("1", opened(KeChengListActivity.class).getStringExtra("p"));
    }
}
