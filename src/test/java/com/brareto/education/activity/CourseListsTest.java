/*
 * Robolectric tests that open each course-list screen and check the rows it shows, the sort orders
 * its buttons choose, paging by swipe, pull-to-refresh, failed or empty answers, and survival of a
 * screen recreation. Each test shapes the answers through the rule's backend, either by editing
 * its seed data or by rerouting a path. It then drives the screen with helpers defined here. open
 * builds the activity, page finds the pager's current fragment, rows waits for an exact row count
 * and reads the names, drag sends a swipe, and opens checks the commodity screen that a tap
 * starts. Most checks wait on a condition rather than idling once, because the lists fill from
 * asynchronous answers.
 */
package com.brareto.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course lists (issue 10): all courses and audiobooks, rankings, VIP zone, modules, picks, promotions. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own TestSupport; everything
     * a test changes through support.backend stays within that test.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * A null intent lets Robolectric build its default intent; otherwise the intent's component is
     * overwritten with type, so a bare Intent carrying extras, or an intent another screen
     * started, can be passed as it is. setup() takes the activity through create, start and resume
     * before it is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The page the pager shows (found by the tag FragmentPagerAdapter gives it, so also after a recreation). */
    private static View page(Activity activity) {
        // Throws a NullPointerException if the fragment at the current item has not been added
        // yet, so callers either wait for the tabs first or idle the looper after switching.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // item 2 is looked up as "android:switcher:" + R.id.viewpager + ":2". The lookup is by tag
        // rather than through the adapter, so it finds the restored fragment after a recreation.
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem()).getView();
    }

    /** The text of the list's footer, once it reads text. */
    private static void footerReads(ViewGroup refresh, String text) {
        // Only the first ClassicsFooter among the refresh layout's direct children is compared. If
        // there is none, the condition stays false.
        TestSupport.waitUntil("the footer's " + text, () -> {
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i) instanceof ClassicsFooter) {
                    return ((ClassicsFooter) refresh.getChildAt(i)).getText().toString().equals(text);
                }
            }
            return false;
        });
    }

    /** The names the list's rows show (group headers by their title), once it holds that many rows. */
    private static List<String> rows(ListView list, int count) {
        // The count must match exactly. A list that has already grown past count never satisfies
        // the wait, so callers pass the total they expect at that moment, for example 12 after one
        // load-more.
        TestSupport.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Rows are built from the adapter with a null convertView instead of being read from
            // on-screen children, so rows outside the visible area are read as well.
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.tv_name);
            // A row without tv_name, such as a group header in the module list, falls back to
            // tv_title. A row with neither throws a NullPointerException.
            rows.add((name != null ? name : (TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    /**
     * Waits for exactly count rows and keeps the first `first` of them. For example,
     * firstRows(list, 10, 3) needs the 10-row first page and returns rows 0 to 2. A first larger
     * than count throws IndexOutOfBoundsException.
     */
    private static List<String> firstRows(ListView list, int count, int first) {
        return rows(list, count).subList(0, first);
    }

    /** A finger drag over the view from one height to another, after the last gesture has settled. */
    public static void drag(View view, float fromY, float toY) {
        // Advances the main looper's clock by one second and runs the tasks posted with delays
        // inside it. Any rebound or animation of the previous drag therefore ends before the new
        // ACTION_DOWN arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All events share down time t. Ten ACTION_MOVE events follow at 16 ms steps, then
        // ACTION_UP at t+176, with x fixed at 100. For a drag from 400 to 100, each move goes 30
        // px further: 370, 340, and so on down to 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs the work that is due now, such as the load-more or refresh request the gesture set
        // off, so the caller can wait on its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i and checks the commodity page it opens. */
    private static void opens(Activity activity, ListView list, int i, int rid, String type) {
        // The click uses a freshly built row and id i. getNextStartedActivity removes the intent
        // from the shadow's queue, so each call checks the next start. If nothing was started,
        // started is null and the next line throws.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliyunPlayerSkinActivity.class.getName(), started.getComponent().getClassName());
        // The commodity id travels twice, as the int extra "rid" and as the string "id". In these
        // tests, course rows send type "1" and audiobook rows send type "2".
        assertEquals(rid, started.getIntExtra("rid", 0));
        assertEquals(String.valueOf(rid), started.getStringExtra("id"));
        assertEquals(type, started.getStringExtra("type"));
    }

    /**
     * Arrays.asList gives a fixed-size list, but List.equals compares elements only, so it matches
     * the ArrayList that rows returns.
     */
    private static List<String> names(String... names) {
        return Arrays.asList(names);
    }

    // (1) all courses or audiobooks

    @Test
    public void listsAllCoursesSortedWithRefreshAndLoadMore() {
        // Opened with no extras, the screen shows every course. Its six category tabs come from an
        // answer, so the test waits for them before reading the page.
        KeChengListActivity activity = open(KeChengListActivity.class, null);
        TabLayout tab = activity.findViewById(R.id.tab);
        TestSupport.waitUntil("the category tabs", () -> tab.getTabCount() == 6);
        assertEquals("全部", tab.getTabAt(0).getText());
        assertEquals("管理", tab.getTabAt(1).getText());
        View page = page(activity);
        ListView list = page.findViewById(R.id.listview1);
        // The default order of the 全部 page's first page of ten.
        assertEquals(names("中国古代史纲要", "组织设计入门", "古诗词欣赏"), firstRows(list, 10, 3));
        // The list reloads asynchronously after the order button. The wait therefore needs both a
        // full page and the new first row before the next assertion reads it.
        TestSupport.click(page.findViewById(R.id.tv_renqi));
        TestSupport.waitUntil("popularity order", () -> list.getCount() == 10 && rows(list, 10).get(0).equals("高效沟通三十讲"));
        assertEquals(names("高效沟通三十讲", "世界文明简史", "情绪管理课"), firstRows(list, 10, 3));
        TestSupport.click(page.findViewById(R.id.tv_pinglun));
        TestSupport.waitUntil("comment order", () -> list.getCount() == 10 && rows(list, 10).get(1).equals("世界文明简史"));
        assertEquals(names("中国古代史纲要", "世界文明简史", "时间管理实战"), firstRows(list, 10, 3));

        // scrolled to the end, a swipe up loads page 2 in the same order; a pull down starts again (12 rows back to 10)
        View refresh = page.findViewById(R.id.refresh);
        // Selecting row 9 brings the last row into view, so the list counts as scrolled to its
        // end. The following swipe up, from 400 to 100, then asks for page 2 in the order chosen
        // last.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 400, 100);
        // Page 2 adds two rows to the ten: rows 10 and 11 are the last two in comment order.
        assertEquals(names("心理学基础十讲", "古诗词欣赏"), rows(list, 12).subList(10, 12));
        // Back at the top, the drag from 100 to 700 is taken as a pull-down. It reloads page 1
        // only, so the list must shrink from 12 rows back to 10 while keeping the comment order.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 100, 700);
        assertEquals(names("中国古代史纲要", "世界文明简史"), firstRows(list, 10, 2));
        // Row 1, 世界文明简史, is expected to open commodity 110 as a course.
        opens(activity, list, 1, 110, "1");
    }

    @Test
    public void listsAudiobooksOfTheHomeTabsCategory() {
        // With the extras tag "" and p "2", the screen is expected to title itself 全部听书, list
        // audiobooks, and start the pager on item 2.
        KeChengListActivity activity = open(KeChengListActivity.class, new Intent().putExtra("tag", "").putExtra("p", "2"));
        assertEquals("全部听书", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        TestSupport.waitUntil("the category tabs", () -> ((TabLayout) activity.findViewById(R.id.tab)).getTabCount() == 6);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // This category page holds only two audiobooks, so rows waits for exactly 2.
        ListView list = page(activity).findViewById(R.id.listview1);
        assertEquals(names("谈判的艺术", "新人职场指南"), rows(list, 2));
        opens(activity, list, 1, 203, "2");
    }

    @Test
    public void masterReadingListsEveryAudiobook() {
        // The master-reading screen keeps its list on the activity itself, not in a pager page,
        // and lists audiobooks, so its rows open type "2".
        TheMasterReadingActivity activity = open(TheMasterReadingActivity.class, null);
        ListView list = activity.findViewById(R.id.listview1);
        assertEquals(names("谈判的艺术", "散文名篇朗读", "幸福的心理学"), firstRows(list, 10, 3));
        opens(activity, list, 0, 204, "2");
    }

    // (2) rankings

    @Test
    public void ranksCoursesAndAudiobooksByPopularityAndSales() {
        // The first tab ranks courses and starts in popularity order without any tap.
        RankingListActivity activity = open(RankingListActivity.class, null);
        View page = page(activity);
        ListView list = page.findViewById(R.id.listview1);
        assertEquals(names("高效沟通三十讲", "世界文明简史", "情绪管理课"), firstRows(list, 10, 3));
        // 热销 re-sorts by sales. The wait checks the new first row, because the popularity list
        // already has ten rows.
        TestSupport.click(page.findViewById(R.id.tv_rexiao));
        TestSupport.waitUntil("sales order", () -> list.getCount() == 10 && rows(list, 10).get(0).equals("小说写作入门"));
        assertEquals(names("小说写作入门", "心理学基础十讲", "中国古代史纲要"), firstRows(list, 10, 3));
        // Load-more after the sales order: rows 10 and 11 must continue the sales order, not the
        // popularity order.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(page.findViewById(R.id.refresh), 400, 100);
        assertEquals(names("组织设计入门", "高效沟通三十讲"), rows(list, 12).subList(10, 12));
        // Row 0 in sales order is 小说写作入门, commodity 112.
        opens(activity, list, 0, 112, "1");

        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView books = page(activity).findViewById(R.id.listview1);
        assertEquals(names("新人职场指南", "红楼梦人物谈", "幸福的心理学"), firstRows(books, 10, 3));
        opens(activity, books, 0, 203, "2");
    }

    /** Issue 15 item 4: a refresh after choosing 热销 kept sending "popularity". */
    @Test
    public void audiobookRankingKeepsSalesOrderOnRefresh() {
        // After 热销 on the audiobook tab, a pull-down refresh must ask again in sales order. The
        // first three rows therefore stay the sales ranking, not popularity.
        RankingListActivity activity = open(RankingListActivity.class, null);
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(activity);
        ListView list = page.findViewById(R.id.listview1);
        // Waits for the first page before tapping 热销, so the initial load cannot overwrite the
        // sales answer afterwards.
        rows(list, 10);
        TestSupport.click(page.findViewById(R.id.tv_rexiao));
        TestSupport.waitUntil("sales order", () -> list.getCount() == 10 && rows(list, 10).get(0).equals("焦虑自救手册"));
        // Nothing was scrolled, so the list is still at its top and the drag is a pull-down.
        drag(page.findViewById(R.id.refresh), 100, 700);
        assertEquals(names("焦虑自救手册", "管理常识", "领导力随笔"), firstRows(list, 10, 3));
    }

    // (3) the VIP zone

    @Test
    public void vipZoneListsVipFreeItemsAndOffersJoinOrRenew() throws IOException {
        // Nobody is logged in yet, so the zone shows the guest state. listview1 holds four
        // VIP-free courses and listview2 holds four audiobooks.
        VipPrefectureActivity guest = open(VipPrefectureActivity.class, null);
        ListView lessons = guest.findViewById(R.id.listview1);
        assertEquals(names("目标与绩效管理", "高效沟通三十讲", "情绪管理课", "世界文明简史"), rows(lessons, 4));
        assertEquals(names("管理常识", "谈判的艺术", "幸福的心理学", "红楼梦人物谈"), rows(guest.findViewById(R.id.listview2), 4));
        opens(guest, lessons, 1, 104, "1");
        TextView join = guest.findViewById(R.id.tv_kaitong);
        // As a guest, the join button keeps the text 立即开通 and only shows the toast 未登录.
        TestSupport.click(join);
        assertEquals("立即开通", join.getText().toString());
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        // The backend's record of user 1 is marked as VIP before a second screen opens. That
        // screen reads the status and shows 立即续费, which leads to MemberActivity.
        support.login("13800000001");
        support.backend.user(1).addProperty("vipFlag", 1);
        VipPrefectureActivity vip = open(VipPrefectureActivity.class, null);
        TextView renew = vip.findViewById(R.id.tv_kaitong);
        TestSupport.waitUntil("the VIP status", () -> renew.getText().toString().equals("立即续费"));
        TestSupport.click(renew);
        assertEquals(MemberActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // The courses entry starts VipFreeActivity. The started intent is handed to open(), which
        // keeps its extras and resets its component.
        TestSupport.click(vip.findViewById(R.id.tv_kecheng));
        Intent courses = shadowOf(vip).getNextStartedActivity();
        VipFreeActivity free = open(VipFreeActivity.class, courses);
        assertEquals(names("目标与绩效管理", "高效沟通三十讲", "情绪管理课", "世界文明简史"), rows(page(free).findViewById(R.id.listview1), 4));
    }

    /** Issue 15 item 3: the 听书 entry opened the 课程 tab. */
    @Test
    public void vipZoneAudiobookEntryOpensAudiobooks() {
        VipPrefectureActivity zone = open(VipPrefectureActivity.class, null);
        // The 听书 entry must start VipFreeActivity on pager item 1, the audiobook page, with the
        // same four audiobooks the zone shows.
        TestSupport.click(zone.findViewById(R.id.tv_tingshu));
        VipFreeActivity free = open(VipFreeActivity.class, shadowOf(zone).getNextStartedActivity());
        assertEquals(1, ((ViewPager) free.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(names("管理常识", "谈判的艺术", "幸福的心理学", "红楼梦人物谈"), rows(page(free).findViewById(R.id.listview1), 4));
    }

    /** Issue 15 item 5: loading past the last page showed the empty view over a full list. */
    @Test
    public void vipFreeListKeepsItsRowsAtTheEndOfPaging() {
        // With no extras, the pager opens on courses. That page has only four rows, so the first
        // page is also the last.
        VipFreeActivity free = open(VipFreeActivity.class, new Intent());
        View page = page(free);
        ListView list = page.findViewById(R.id.listview1);
        rows(list, 4);
        // Selecting the last row (index 3) puts the list at its end, so the swipe asks for a page
        // past the last.
        list.setSelection(3);
        ViewGroup refresh = page.findViewById(R.id.refresh);
        drag(refresh, 400, 100);
        // The footer must reach SmartRefresh's finished text. Afterwards the four rows stay, and
        // the empty view stays hidden over them.
        footerReads(refresh, ClassicsFooter.REFRESH_FOOTER_FINISH);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.empty).getVisibility());
    }

    // (4) a module, (5) boutique picks, (6) a promotion

    @Test
    public void moduleListsItsCommodities() {
        // Module 1 is opened with its name as the title. Its expandable list shows the group title
        // as row 0, followed by the three commodities.
        CelebrityClassActivity module = open(CelebrityClassActivity.class, new Intent().putExtra("id", 1).putExtra("name", "名师课堂"));
        assertEquals("名师课堂", ((TextView) module.findViewById(R.id.tv_title_name)).getText().toString());
        ListView list = module.findViewById(R.id.expandableListView);
        assertEquals(names("名师课堂", "高效沟通三十讲", "情绪管理课", "世界文明简史"), rows(list, 4));
        // Index 2 counts the header, so it is the second commodity, 情绪管理课, commodity 107.
        opens(module, list, 2, 107, "1");

        // With no extras, every module is listed. Eight rows are expected, with group titles at
        // rows 0 and 4, so each group shows as its title plus three items.
        ListView all = open(CelebrityClassActivity.class, null).findViewById(R.id.expandableListView);
        // rows is called twice, and each call waits for and rebuilds all eight rows before one is
        // picked.
        assertEquals(names("名师课堂", "职场必听"), Arrays.asList(rows(all, 8).get(0), rows(all, 8).get(4)));
    }

    @Test
    public void boutiquePicksOfCoursesAndAudiobooks() {
        // Each tab lists three picks: courses on tab 0, audiobooks on tab 1.
        RecommendationActivity activity = open(RecommendationActivity.class, null);
        assertEquals(names("世界文明简史", "高效沟通三十讲", "管理者的第一课"), rows(page(activity).findViewById(R.id.listview1), 3));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView books = page(activity).findViewById(R.id.listview1);
        assertEquals(names("幸福的心理学", "红楼梦人物谈", "新人职场指南"), rows(books, 3));
        opens(activity, books, 0, 206, "2");
    }

    /** Finding 77: picks the system re-makes with their screen (the no-arg constructor) keep their kind. */
    @Test
    public void boutiquePicksKeepTheirKindOnRecreation() {
        // The screen is built with the default intent and then recreated, so the pager's fragments
        // are remade from saved state.
        ActivityController<RecommendationActivity> screen = Robolectric.buildActivity(RecommendationActivity.class).setup();
        screen.recreate();
        // Page 1 is read by its tag even though the current item is 0. The pager also keeps its
        // neighbour page, because ViewPager's default offscreen limit is 1.
        ListView books = screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.listview1);
        assertEquals(names("幸福的心理学", "红楼梦人物谈", "新人职场指南"), rows(books, 3));
        opens(screen.get(), books, 0, 206, "2");
    }

    @Test
    public void promotionShowsItsCoursesAndAudiobooks() {
        // Promotion 1 is opened with its title. Its description arrives later, as the text plus a
        // line with the promotion's period.
        HuoDongActivity activity = open(HuoDongActivity.class, new Intent().putExtra("title", "春季特惠").putExtra("id", 1));
        assertEquals("春季特惠", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        TextView des = activity.findViewById(R.id.tv_des);
        TestSupport.waitUntil("the promotion", () -> des.getText().toString().equals("精选课程与听书限时促销价\n2024-03-01 至 2024-04-30"));
        assertEquals(names("组织设计入门", "时间管理实战", "世界文明简史"), rows(page(activity).findViewById(R.id.listview1), 3));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView books = page(activity).findViewById(R.id.listview1);
        assertEquals(names("新人职场指南", "幸福的心理学"), rows(books, 2));
        // Row 1 of the audiobook tab, 幸福的心理学, is commodity 206.
        opens(activity, books, 1, 206, "2");
    }

    // (7) issue 33: paging through answers that fail or come back empty, and screens recreated

    /** A promotion whose courses are all twelve, so that its list has a second page. */
    private JsonObject everyCourseOnPromotion() {
        // The seed's first promotion is changed in place, and the same object is returned. The
        // test below edits it again between pulls and expects the list to follow each change.
        JsonObject promotion = support.backend.seed("lists").getAsJsonArray("promotions").get(0).getAsJsonObject();
        JsonArray ids = new JsonArray();
        // Ids 101 to 112 give twelve commodities, so with ten rows per page the list gets a second
        // page of two.
        for (int id = 101; id <= 112; id++) {
            ids.add(id);
        }
        promotion.add("commodityIds", ids);
        return promotion;
    }

    /** A failed load-more left the footer spinning and its page counted; an emptied list kept its old rows; rows back stayed under the empty view. */
    @Test
    public void promotionListRetriesAFailedLoadMoreAndRefreshesEmpty() {
        // Runs before the screen opens, so the very first load already sees all twelve ids.
        JsonObject promotion = everyCourseOnPromotion();
        HuoDongActivity activity = open(HuoDongActivity.class, new Intent().putExtra("title", "春季特惠").putExtra("id", 1));
        View page = page(activity);
        ListView list = page.findViewById(R.id.listview1);
        ViewGroup refresh = page.findViewById(R.id.refresh);
        rows(list, 10);

        // page 2 fails (no network), then the next swipe up asks for page 2 again
        String path = Backend.APP + "getActivityCommodityByActivityId";
        // route returns the handler it replaces. It is kept as pages and put back after the failed
        // attempt, so only one load-more meets the thrown error.
        Backend.Handler pages = support.backend.route(path, (request, user) -> {
            throw new IllegalStateException("no network");
        });
        // setSelection and then scrollListBy move the list to its bottom edge, so the swipe counts
        // as load-more.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(1000);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 400, 100);
        footerReads(refresh, "加载失败");
        support.backend.route(path, pages);
        // The second swipe must ask for page 2 again. Rows 10 and 11 are the last two ids' items.
        // Had the failed page been counted, the request would be for page 3, and rows(list, 12)
        // would never be reached.
        drag(refresh, 400, 100);
        assertEquals(names("古诗词欣赏", "小说写作入门"), rows(list, 12).subList(10, 12));

        // the promotion emptied: a pull drops the rows and shows the empty view; rows back hide it
        JsonArray ids = promotion.getAsJsonArray("commodityIds");
        promotion.add("commodityIds", new JsonArray());
        View empty = page.findViewById(R.id.empty);
        list.setSelection(0);
        drag(refresh, 100, 700);
        // The pull must both show the empty view and drop the ten old rows, so the count reads 0.
        TestSupport.waitUntil("the empty answer", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());
        // With the ids back, a second pull refills page 1 and hides the empty view again.
        promotion.add("commodityIds", ids);
        drag(refresh, 100, 700);
        assertEquals(names("管理者的第一课"), firstRows(list, 10, 1));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** A tab cleared the rows without telling the list (stale rows under an empty answer); rows of a later tab stayed under the empty view. */
    @Test
    public void rankingTabsDropOldRowsOnAnEmptyAnswerAndShowLaterRows() {
        // The ranking loads its first page in popularity order before the catalog is changed.
        RankingListActivity activity = open(RankingListActivity.class, null);
        View page = page(activity);
        ListView list = page.findViewById(R.id.listview1);
        View empty = page.findViewById(R.id.empty);
        rows(list, 10);
        Catalog catalog = support.backend.area(Catalog.class);
        // The catalog's live commodity list is copied before being cleared, so the same objects
        // can be added back later.
        List<JsonObject> all = new ArrayList<>(catalog.commodities);
        catalog.commodities.clear();
        // Switching the order asks again and now gets an empty answer. The old ten rows must go
        // along with it.
        TestSupport.click(page.findViewById(R.id.tv_rexiao));
        TestSupport.waitUntil("the empty answer", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());
        // The commodities are restored, and switching back to 人气 must refill the list and hide the
        // empty view.
        catalog.commodities.addAll(all);
        TestSupport.click(page.findViewById(R.id.tv_renqi));
        assertEquals(names("高效沟通三十讲"), firstRows(list, 10, 1));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Recreated, the promotion's lists crashed (no no-arg constructor), the VIP lists crashed (tag null) and a category listed every audiobook. */
    @Test
    public void listsKeepTheirPromotionAndCategoryWhenRecreated() {
        // A promotion screen built with its title and id is recreated. Its pager pages must
        // rebuild with the same promotion's courses.
        ActivityController<HuoDongActivity> promotion = Robolectric.buildActivity(HuoDongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoDongActivity.class).putExtra("title", "春季特惠").putExtra("id", 1)).setup();
        promotion.recreate();
        assertEquals(names("组织设计入门", "时间管理实战", "世界文明简史"), rows(page(promotion.get()).findViewById(R.id.listview1), 3));

        // With tag "", VipFreeActivity opens on the audiobook page. After recreation it must still
        // list the four audiobooks.
        ActivityController<VipFreeActivity> free = Robolectric.buildActivity(VipFreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipFreeActivity.class).putExtra("tag", "")).setup();
        free.recreate();
        assertEquals(names("管理常识", "谈判的艺术", "幸福的心理学", "红楼梦人物谈"), rows(page(free.get()).findViewById(R.id.listview1), 4));

        ActivityController<KeChengListActivity> books = Robolectric.buildActivity(KeChengListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeChengListActivity.class).putExtra("tag", "").putExtra("p", "2")).setup();
        // The tabs are waited for both before and after recreate. The recreated activity builds
        // its tabs again from a new answer before its page can be read.
        TestSupport.waitUntil("the category tabs", () -> ((TabLayout) books.get().findViewById(R.id.tab)).getTabCount() == 6);
        books.recreate();
        TestSupport.waitUntil("the category tabs", () -> ((TabLayout) books.get().findViewById(R.id.tab)).getTabCount() == 6);
        // After recreation, the category page must still hold only its two audiobooks, not every
        // audiobook.
        assertEquals(names("谈判的艺术", "新人职场指南"), rows(page(books.get()).findViewById(R.id.listview1), 2));
    }

    /** A category page that the pager drops (a far tab) and makes again starts at its first page, newest first, as its tabs show. */
    @Test
    public void categoryPageOpenedAgainStartsOver() {
        // The 全部 page is first moved off its defaults: popularity order and a second page, 12
        // rows.
        KeChengListActivity activity = open(KeChengListActivity.class, null);
        TestSupport.waitUntil("the category tabs", () -> ((TabLayout) activity.findViewById(R.id.tab)).getTabCount() == 6);
        View page = page(activity);
        ListView list = page.findViewById(R.id.listview1);
        rows(list, 10);
        TestSupport.click(page.findViewById(R.id.tv_renqi));
        TestSupport.waitUntil("popularity order", () -> list.getCount() == 10 && rows(list, 10).get(0).equals("高效沟通三十讲"));
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(page.findViewById(R.id.refresh), 400, 100);
        rows(list, 12);
        // the jumps a tab makes once its scroll has ended: to 文学 (全部 dropped) and back
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Jumping to item 5 without smooth scrolling moves more than one page from item 0.
        // FragmentPagerAdapter then detaches the 全部 page and its view is destroyed.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        // On return, the page's view is made again. It must show page 1 of ten rows in the default
        // order, not the 12 popularity rows it had.
        pager.setCurrentItem(0, false);
        assertEquals(names("中国古代史纲要", "组织设计入门", "古诗词欣赏"), firstRows(page(activity).findViewById(R.id.listview1), 10, 3));
    }
}
