/*
 * Exercises three course screens: OnlineManagementActivity for one course's lessons and its yearly
 * purchase, the enrolled-lessons fragment hosted in PlayerDetailsActivity, and
 * OnlineManagementActivity2 for a module's lessons. Purchase runs through PayActivity. A payment's
 * outcome comes from PayTask's answerNextPayment hook, and the backend's LegacyRoutes records each
 * attempt in its orders list. A course only shows as bought after legacy.paid marks an order paid.
 * Tests swap backend routes to force failures or empty replies, and post "shuaxing" on RxBus to
 * make the enrolled list reload.
 */
package com.brareto.education.legacy;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.CourseDescriptionActivity;
import com.brareto.education.activity.OnlineManagementActivity;
import com.brareto.education.activity.OnlineManagementActivity2;
import com.brareto.education.activity.PayActivity;
import com.brareto.education.activity.PlayerDetailsActivity;
import com.brareto.education.fragment.Fragment_Submittedtocourse;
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

import backend.Backend;
import backend.LegacyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseEnrolmentTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * Builds a fresh screen for course "31" on every call. The second call in a test therefore
     * reloads and shows the backend's current state.
     */
    private OnlineManagementActivity course() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineManagementActivity.class).putExtra("cid", "31");
        OnlineManagementActivity screen = Robolectric.buildActivity(OnlineManagementActivity.class, intent).setup().get();
        ListView lessons = screen.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the lessons", () -> lessons.getAdapter() != null);
        return screen;
    }

    /**
     * Draws row 0 through the adapter. It returns the buy-state label while that label is visible;
     * otherwise it returns the time text, which shows a date once the course is bought.
     */
    private static String buyState(OnlineManagementActivity screen) {
        ListView lessons = screen.findViewById(R.id.lv_list);
        View row = lessons.getAdapter().getView(0, null, lessons);
        TextView state = row.findViewById(R.id.tv_buystate);
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
    }

    private static String pay(PayActivity order) {
        // Clearing old toasts first makes the wait below see only this payment's toast.
        ShadowToast.reset();
        TestSupport.click(order.findViewById(R.id.btn_pay));
        TestSupport.waitUntil("the payment", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A course lists its lessons not bought; 立即入学 pays for the year, and the course is bought once the payment service says so. */
    @Test
    public void listsACoursesLessonsAndEnrols() throws Exception {
        support.login("13800000002");
        OnlineManagementActivity screen = course();
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_list)).getAdapter().getCount());
        assertEquals("未购买", buyState(screen));
        // The buy button shows the yearly price as a decimal, and the same amount is passed on as
        // the price extra.
        assertEquals("￥1980.0元/年  立即入学", ((Button) screen.findViewById(R.id.btn_by)).getText().toString());

        TestSupport.click(screen.findViewById(R.id.iv_head));
        Intent about = shadowOf(screen).getNextStartedActivity();
        CourseDescriptionActivity description = Robolectric.buildActivity(CourseDescriptionActivity.class, about).setup().get();
        TestSupport.waitUntil("the description", () -> ((TextView) description.findViewById(R.id.tv_title_name)).length() > 0);
        assertEquals("管理年度课程", ((TextView) description.findViewById(R.id.tv_title_name)).getText().toString());

        TestSupport.click(screen.findViewById(R.id.btn_by));
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals("1980.0", buy.getStringExtra("price"));
        PayActivity order = Robolectric.buildActivity(PayActivity.class, buy).setup().get();
        assertEquals("管理年度课程", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        // With no answer queued the payment fails. The backend still records the attempt as
        // orders[0], unpaid, and user 2 has no enrolled course.
        assertEquals("支付失败", pay(order));
        LegacyRoutes legacy = support.backend.area(LegacyRoutes.class);
        JsonObject unpaid = legacy.orders.get(0);
        assertFalse(unpaid.get("paid").getAsBoolean());
        assertEquals(0, support.backend.user(2).getAsJsonArray("enrolledCourses").size());

        // Queues an answer for the next payment only. The second attempt makes a second order,
        // orders[1].
        PayTask.answerNextPayment("9000");
        assertEquals("支付成功", pay(order));
        assertTrue(order.isFinishing());
        // A successful payment on the client does not enrol by itself. The backend must mark the
        // order paid, and then a freshly loaded course shows a date in place of the not-bought
        // label.
        legacy.paid(legacy.orders.get(1).get("orderId").getAsString());
        assertTrue(buyState(course()).matches("\\d{4}-\\d{2}-\\d{2}"));

        // 已报课程 now lists the course's lessons
        PlayerDetailsActivity host = Robolectric.buildActivity(PlayerDetailsActivity.class).setup().get();
        // The fragment is added by hand to the host's container; commitNow makes its view exist on
        // return.
        Fragment_Submittedtocourse enrolled = new Fragment_Submittedtocourse();
        host.getSupportFragmentManager().beginTransaction().add(R.id.rela_contain, enrolled).commitNow();
        ListView mine = enrolled.getView().findViewById(R.id.lv_list);
        TestSupport.waitUntil("the enrolled lessons", () -> mine.getAdapter() != null);
        assertEquals(2, mine.getAdapter().getCount());

        // finding 16: a reload that fails leaves the rows, which still open their lessons; one that
        // finds none leaves no rows to tap
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The reload now gets code 1 with a message. Posting "shuaxing" makes the fragment reload,
        // and the failure appears as a toast.
        support.backend.route(Backend.APP + "OnlineLessonByUserId", (request, user) -> Backend.answer(1, "服务繁忙"));
        RxBus.getInstance().post(new RxBusEvent("shuaxing", ""));
        TestSupport.waitUntil("the failed reload", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1 still opens lesson "3102" after the failed reload, so the earlier rows were kept
        // and stay usable.
        shadowOf(mine).performItemClick(1);
        assertEquals("3102", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
        JsonObject none = new JsonObject();
        none.add("content", new JsonArray());
        // A reply with an empty content array makes the fragment show its empty view and leaves
        // the list with no rows.
        support.backend.route(Backend.APP + "OnlineLessonByUserId", (request, user) -> Backend.ok("data", none));
        RxBus.getInstance().post(new RxBusEvent("shuaxing", ""));
        View empty = enrolled.getView().findViewById(R.id.linear_empty);
        TestSupport.waitUntil("the empty reload", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, mine.getCount());
    }

    /** A lesson without a label, drawn into a row recycled from a labelled one, shows no labels. */
    @Test
    public void listsALessonWithoutLabels() {
        // Course "32" has a first lesson with one label and a second lesson with none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineManagementActivity.class).putExtra("cid", "32");
        OnlineManagementActivity screen = Robolectric.buildActivity(OnlineManagementActivity.class, intent).setup().get();
        ListView lessons = screen.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the lessons", () -> lessons.getAdapter() != null);
        View row = lessons.getAdapter().getView(0, null, lessons);
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Passing row as convertView recycles it. The second lesson must clear the label list,
        // down to a null adapter, rather than keep the first lesson's.
        lessons.getAdapter().getView(1, row, lessons);
        assertEquals("影响他人", ((TextView) row.findViewById(R.id.tv_des)).getText().toString());
        assertNull(((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter());
    }

    /** 立即入学 waits for the course: when it could not be loaded, a tap opens nothing. */
    @Test
    public void enrollingWaitsForTheCourse() throws Exception {
        support.login("13800000002");
        // The course request now fails with code 500 and a message, which appears as a toast. The
        // buy tap then starts nothing, because the course never loaded.
        support.backend.route(Backend.APP + "OnlineLessonByUserIdAndCourseId", (q, u) -> Backend.answer(500, "课程暂不可用"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineManagementActivity.class).putExtra("cid", "31");
        OnlineManagementActivity screen = Robolectric.buildActivity(OnlineManagementActivity.class, intent).setup().get();
        TestSupport.waitUntil("the refusal", () -> "课程暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(screen.findViewById(R.id.btn_by));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** S10: a module's lessons load (the reply is OnlineLessonByUserIdAndCourseId2's) and its picture opens their course. */
    @Test
    public void listsAModulesLessons() {
        // Module "1" lists three lessons, and its head picture opens their course by cid "31".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineManagementActivity2.class).putExtra("mid", "1").putExtra("title", "精选课程");
        OnlineManagementActivity2 screen = Robolectric.buildActivity(OnlineManagementActivity2.class, intent).setup().get();
        ListView lessons = screen.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the lessons", () -> lessons.getAdapter() != null);
        assertEquals(3, lessons.getAdapter().getCount());
        TestSupport.click(screen.findViewById(R.id.iv_head));
        assertEquals("31", shadowOf(screen).getNextStartedActivity().getStringExtra("cid"));

        // 免费课程: a lesson plays as the free lesson it is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // putExtra changes the same intent, so mid becomes "2" while the title stays. The storage
        // permission is granted beforehand because opening a lesson happens next.
        OnlineManagementActivity2 free = Robolectric.buildActivity(OnlineManagementActivity2.class, intent.putExtra("mid", "2")).setup().get();
        ListView freeLessons = free.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the free lessons", () -> freeLessons.getAdapter() != null);
        shadowOf(freeLessons).performItemClick(0);
        // The player is built from the intent the lesson tap started, and its name view is waited
        // for because the lesson loads asynchronously.
        AliyunPlayerSkinActivity player = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, shadowOf(free).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("the free lesson", () -> ((TextView) player.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("一分钟读懂财报", ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
    }
}
