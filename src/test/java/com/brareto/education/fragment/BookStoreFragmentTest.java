/*
 * Exercises the book-store tab of MainActivity, whose ViewPager holds a learning-record page and a
 * bought page, each an ExpandableListView of groups filled from the in-process backend. Before
 * every test, seedUser gives user 1 three study records and four purchases. Each test then logs in
 * or not, opens the tab through open(), and reads rows, pages and dialogs through the small
 * helpers. The tests cover opening an item in the player, deleting records in edit mode, reloading
 * on a "refresh" bus event without repeated rows, a new user's empty lists filling on a pull, and
 * a logout clearing the account from the My tab and the store.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brareto.education.MainActivity;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.CourseListsTest;
import com.brareto.education.activity.SetActivity;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.activity.XueXiRecoredActivity;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1: the learning record and the purchases, opening an item, deleting records in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreFragmentTest {
    /**
     * Phone of the seeded user 1, which support.login signs in with.
     */
    private static final String PHONE = "13800000001";
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * Set by open(). store is the BookStoreFragment's view, looked up after the tap that shows the
     * tab.
     */
    private MainActivity activity;
    private View store;

    /** User 1's records (101 and 201 on 05-20, 107 on 05-18) and purchases (courses 101, 104; audiobooks 201, 205). */
    @Before
    public void seedUser() {
        // Changes to the backend's user object show up in the next response that reads it.
        JsonObject user = support.backend.user(1);
        // Two records share the newer day, so the record page shows that day's group with two rows
        // (21:15 before 08:30) and the older day's group with one row.
        user.add("studyRecords", JsonParser.parseString("[" + record(1, 101, "2026-05-20 21:15:00") + ","
                + record(2, 201, "2026-05-20 08:30:00") + "," + record(3, 107, "2026-05-18 19:00:00") + "]"));
        user.add("purchased", JsonParser.parseString("[101, 104, 201, 205]"));
    }

    private static String record(int id, int commodity, String time) {
        // Builds one study record with objectType 2, a numeric id and commodityId as a quoted
        // string.
        return "{\"id\": " + id + ", \"commodityId\": \"" + commodity + "\", \"objectType\": 2, \"updateTime\": \"" + time + "\"}";
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rl_book is the bottom-bar button that shows this tab.
        TestSupport.click(activity.findViewById(R.id.rl_book));
        store = HomeFragmentTest.find(activity.getSupportFragmentManager(), BookStoreFragment.class).getView();
    }

    /** The book store's page 0 (learning record) or 1 (bought). */
    private View page(int page) {
        ViewPager pager = store.findViewById(R.id.viewpager);
        // Takes the page's view from the fragment that getItem returns, which must be the one
        // already shown; a newly made fragment would have no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private ExpandableListView list(int page) {
        return page(page).findViewById(R.id.expandableListView);
    }

    /**
     * Counts child rows over all groups and never group headers, so the seeded records give 2 + 1
     * = 3.
     */
    private static int rows(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            rows += adapter.getChildrenCount(i);
        }
        return rows;
    }

    /**
     * Reads the records as the backend holds them, to check what a delete removed there.
     */
    private JsonArray records() {
        return support.backend.user(1).getAsJsonArray("studyRecords");
    }

    private Intent opened() {
        // The next started activity must be the player screen, and its intent is returned so the
        // caller can check the extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliyunPlayerSkinActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void confirm() {
        // btn_sure is the confirm button of the delete dialog.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    @Test
    public void reviewsTheLearningRecordAndPurchases() throws Exception {
        support.login(PHONE);
        open();
        ExpandableListView records = list(0);
        // The lists load asynchronously, so the test polls until all three record rows are
        // present.
        TestSupport.waitUntil("the learning record", () -> rows(records) == 3);
        // getChildAt counts the visible row views including headers: child 0 is the newer day's
        // header, child 2 that day's second record.
        assertEquals("2026-05-20", ((TextView) records.getChildAt(0).findViewById(R.id.tv_title)).getText());
        assertEquals("管理常识", ((TextView) records.getChildAt(2).findViewById(R.id.tv_name)).getText());
        // Flat position 2 is record id 2 on commodity 201, so the intent carries rid 2, id "201"
        // and type "2".
        records.performItemClick(records.getChildAt(2), 2, 2);
        Intent item = opened();
        assertEquals(2, item.getIntExtra("rid", 0));
        assertEquals("201", item.getStringExtra("id"));
        assertEquals("2", item.getStringExtra("type"));

        ((TabLayout) store.findViewById(R.id.tab)).getTabAt(1).select();
        // The edit button belongs to the record page only, so selecting the bought page hides it.
        assertEquals(View.GONE, store.findViewById(R.id.tv_bianji).getVisibility());
        ExpandableListView bought = list(1);
        TestSupport.waitUntil("the purchases", () -> rows(bought) == 4);
        // Purchases are grouped with 课程 first: header at 0, course 101 at 1, course 104 at 2, so
        // position 2 opens 104 with type "1".
        assertEquals("课程", ((TextView) bought.getChildAt(0).findViewById(R.id.tv_title)).getText());
        bought.performItemClick(bought.getChildAt(2), 2, 2);
        item = opened();
        assertEquals("104", item.getStringExtra("id"));
        assertEquals("1", item.getStringExtra("type"));
    }

    /** The My tab's 已购买 opens the same lists as a screen, on the purchases. */
    @Test
    public void opensThePurchasesFromTheMyTab() throws Exception {
        support.login(PHONE);
        open();
        TestSupport.click(activity.findViewById(R.id.rl_mine));
        TestSupport.click(HomeFragmentTest.find(activity.getSupportFragmentManager(), MyFragment.class).getView().findViewById(R.id.rela_yigou));
        // Builds XueXiRecoredActivity from the recorded intent, whose extras choose page 1 as the
        // start.
        XueXiRecoredActivity screen = Robolectric.buildActivity(XueXiRecoredActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_bianji).getVisibility());
        ExpandableListView bought = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.expandableListView);
        TestSupport.waitUntil("the purchases", () -> rows(bought) == 4);
    }

    @Test
    public void deletesOneRecordThenAll() throws Exception {
        support.login(PHONE);
        open();
        ExpandableListView records = list(0);
        TestSupport.waitUntil("the learning record", () -> rows(records) == 3);
        TextView edit = store.findViewById(R.id.tv_bianji);
        TestSupport.click(edit);
        // In edit mode the button reads 完成, and both delete-all and each row's delete control are
        // shown.
        assertEquals("完成", edit.getText());
        View deleteAll = page(0).findViewById(R.id.tv_delete_all);
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        // Child 1 is the first record row (commodity 101), so after it is deleted 201 comes first
        // in the backend's array.
        View row = records.getChildAt(1).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, row.getVisibility());
        TestSupport.click(row);
        confirm();
        TestSupport.waitUntil("one record deleted", () -> records().size() == 2 && rows(records) == 2);
        assertEquals("201", records().get(0).getAsJsonObject().get("commodityId").getAsString());

        TestSupport.click(deleteAll);
        confirm();
        // Deleting everything empties the backend array, shows the empty view, hides delete-all
        // and turns the button back to 编辑.
        TestSupport.waitUntil("all records deleted", () -> page(0).findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, records().size());
        assertEquals(View.GONE, deleteAll.getVisibility());
        assertEquals("编辑", edit.getText());
    }

    /** jobs.md S3: leaving edit mode (完成) keeps the 编辑 button. */
    @Test
    public void keepsTheEditButtonAfterEditing() throws Exception {
        support.login(PHONE);
        open();
        // list(0) is looked up again on every poll, since the page view may not exist yet.
        TestSupport.waitUntil("the learning record", () -> rows(list(0)) == 3);
        TextView edit = store.findViewById(R.id.tv_bianji);
        TestSupport.click(edit);
        // The second tap leaves edit mode.
        TestSupport.click(edit);
        assertEquals("编辑", edit.getText());
        assertEquals(View.VISIBLE, edit.getVisibility());
    }

    /** Issue 15.6: "refresh" (posted after a payment) reloads the lists without repeating their rows. */
    @Test
    public void refreshingDoesNotRepeatRows() throws Exception {
        support.login(PHONE);
        open();
        TestSupport.waitUntil("the lists", () -> rows(list(0)) == 3 && rows(list(1)) == 4);
        JsonObject user = support.backend.user(1);
        // Adds a fifth purchase and a fourth record on a new day on the backend only, so only a
        // reload can show them.
        user.getAsJsonArray("purchased").add(109);
        user.getAsJsonArray("studyRecords").add(JsonParser.parseString(record(9, 109, "2026-05-21 09:00:00")));
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        // issue 18.2: until the reload neither list holds the cleared rows (a layout then threw IndexOutOfBounds)
        assertEquals(0, list(0).getCount() + list(1).getCount());
        // Waits for the new items themselves (a third record day, a third course), since totals
        // alone could be met before the reload finishes.
        TestSupport.waitUntil("the new rows", () -> list(0).getExpandableListAdapter().getGroupCount() > 2
                && list(1).getExpandableListAdapter().getGroupCount() > 0
                && list(1).getExpandableListAdapter().getChildrenCount(0) > 2);
        // Exactly 3 + 1 and 4 + 1 rows; a reload that kept the old rows would give more.
        assertEquals(4, rows(list(0)));
        assertEquals(5, rows(list(1)));
    }

    /** Issue 18.1: 去登录 with a new phone, its empty lists, then a record made later shows on a pull. */
    @Test
    public void aNewUsersFirstRecordShowsOnAPull() throws Exception {
        String phone = "13911112222";
        open();
        // While logged out, tv_state is a login prompt, and tapping it records the intent for the
        // login screen.
        TestSupport.click(page(0).findViewById(R.id.tv_state));
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        TestSupport.click(login.findViewById(R.id.tv_forgetpass));
        // Waits until the backend holds an issued code rather than checking the button.
        TestSupport.waitUntil("the code", () -> support.backend.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_password)).setText(support.backend.lastSmsCode(phone));
        TestSupport.click(login.findViewById(R.id.btn_login));
        // A fresh user has no records or purchases, so both pages show the empty view, now with
        // 去首页看看 in place of the login prompt.
        TestSupport.waitUntil("the empty lists", () -> login.isFinishing() && page(0).findViewById(R.id.empty).getVisibility() == View.VISIBLE
                && page(1).findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("去首页看看", ((TextView) page(0).findViewById(R.id.tv_state)).getText());
        assertEquals("去首页看看", ((TextView) page(1).findViewById(R.id.tv_state)).getText());
        // the record FloatWindowTest uploads on closing the float window
        Backend.array(support.backend.find("phone", phone), "studyRecords").add(JsonParser.parseString(record(1, 201, "2026-05-21 09:00:00")));
        // Dragging the page's refresh view starts a pull that reloads the records.
        CourseListsTest.drag(page(0).findViewById(R.id.refresh), 100, 700);
        TestSupport.waitUntil("the record", () -> rows(list(0)) == 1);
        assertEquals(View.VISIBLE, list(0).getVisibility());
        assertEquals(View.GONE, page(0).findViewById(R.id.empty).getVisibility());
        // issue 26.2: a purchase that arrives later shows on a pull of 已购, without the empty note
        Backend.array(support.backend.find("phone", phone), "purchased").add(201);
        ((TabLayout) store.findViewById(R.id.tab)).getTabAt(1).select();
        CourseListsTest.drag(page(1).findViewById(R.id.refresh), 100, 700);
        TestSupport.waitUntil("the purchase", () -> rows(list(1)) == 1);
        assertEquals(View.GONE, page(1).findViewById(R.id.empty).getVisibility());
    }

    /** Issue 18.3: 我的 → 设置 → 退出登录 leaves nothing of the account on the My tab or in the book store. */
    @Test
    public void logOutLeavesNothingOfTheAccount() throws Exception {
        support.login(PHONE);
        open();
        TestSupport.waitUntil("the lists", () -> rows(list(0)) == 3 && rows(list(1)) == 4);
        TestSupport.click(activity.findViewById(R.id.rl_mine));
        MyFragment my = HomeFragmentTest.find(activity.getSupportFragmentManager(), MyFragment.class);
        // Waits until the My tab shows the account (badge count 2 and a filled tv_jifeng), so the
        // logout has something to clear.
        TestSupport.waitUntil("the summary", () -> MyFragmentTest.badge(my) == 2
                && ((TextView) my.getView().findViewById(R.id.tv_jifeng)).getText().length() > 0);
        TestSupport.click(my.getView().findViewById(R.id.rela_set));
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestSupport.click(set.findViewById(R.id.tv_logout));
        // Logout clears the stored userid and token at once and closes the settings screen.
        assertEquals("", SPUtils.get("userid", ""));
        assertEquals("", SPUtils.get("token", ""));
        assertTrue(set.isFinishing());
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, my.getView().findViewById(R.id.tv_name).getVisibility());
        // A settings screen opened after logout hides the logout button.
        assertEquals(View.GONE, Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.tv_logout).getVisibility());
        // All four summary fields on the My tab end blank.
        for (int id : new int[]{R.id.tv_data, R.id.tv_yue, R.id.tv_youhuiquan, R.id.tv_jifeng}) {
            assertEquals("", ((TextView) my.getView().findViewById(id)).getText().toString());
        }
        assertEquals(0, MyFragmentTest.badge(my));
        TestSupport.click(activity.findViewById(R.id.rl_book));
        assertEquals(View.GONE, store.findViewById(R.id.tv_bianji).getVisibility());
        // Both pages end with no rows, the empty view shown and the 去登录 prompt.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, rows(list(i)));
            assertEquals(View.VISIBLE, page(i).findViewById(R.id.empty).getVisibility());
            assertEquals("去登录", ((TextView) page(i).findViewById(R.id.tv_state)).getText());
        }
        // issue 26.1: a pull of 已购 while logged out sends nothing (it threw NumberFormatException)
        ((TabLayout) store.findViewById(R.id.tab)).getTabAt(1).select();
        // A pull while logged out must leave the login prompt in place.
        CourseListsTest.drag(page(1).findViewById(R.id.refresh), 100, 700);
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.empty).getVisibility());
        assertEquals("去登录", ((TextView) page(1).findViewById(R.id.tv_state)).getText());
        // issue 31 (as 31.47): that pull ends, and so does one of the learning record
        TestSupport.waitUntil("the pull of 已购 to end", () -> MyFragmentTest.pullEnded(page(1).findViewById(R.id.refresh)));
        ((TabLayout) store.findViewById(R.id.tab)).getTabAt(0).select();
        CourseListsTest.drag(page(0).findViewById(R.id.refresh), 100, 700);
        TestSupport.waitUntil("the pull of 学习记录 to end", () -> MyFragmentTest.pullEnded(page(0).findViewById(R.id.refresh)));
    }

    /** Issue 15.7: after logging in mid-session a record is deleted with the new token. */
    @Test
    public void deletesWithTheTokenOfALoginMidSession() throws Exception {
        open();
        assertEquals("去登录", ((TextView) page(0).findViewById(R.id.tv_state)).getText());
        // slip S6: an unrelated event leaves the bought page's login prompt shown
        RxBus.getInstance().post(new RxBusEvent("position", "1"));
        // Waits with a condition that is already met, which gives the posted event its turn before
        // the check below.
        TestSupport.waitUntil("the bus", () -> true);
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.empty).getVisibility());
        support.login(PHONE);
        // Logs in after the screen has opened; the "refresh" event makes the store reload with the
        // new login.
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        ExpandableListView records = list(0);
        TestSupport.waitUntil("the learning record", () -> rows(records) == 3);
        TestSupport.click(store.findViewById(R.id.tv_bianji));
        TestSupport.click(records.getChildAt(1).findViewById(R.id.tv_delete));
        confirm();
        // The backend dropping the record shows the delete was sent with the login made after the
        // screen opened.
        TestSupport.waitUntil("the record deleted", () -> records().size() == 2);
    }
}
