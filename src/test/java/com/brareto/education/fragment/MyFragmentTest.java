/*
 * Opens the My tab of a freshly built MainActivity and checks four things: the account summary
 * against user fields placed on the test backend, the prompt shown when logged out, the account
 * screen opening while the summary request is held back, and logout from settings in a reopened
 * app followed by a pull-to-refresh. Backend records are edited before login so the screens read
 * the changed values. A route that blocks on a latch controls when the summary reply arrives. Two
 * view details have no public getter, so helpers read them: the badge count by reflection and the
 * refresh state from the header text.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.MainActivity;
import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.CourseListsTest;
import com.brareto.education.activity.MyAccountActivity;
import com.brareto.education.activity.SetActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 3: the account summary, and the login prompt when logged out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private MyFragment open() {
        // Each call builds a new activity, so calling it twice leaves two live activities. The
        // fragment is found among the activity's top-level fragments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(activity.findViewById(R.id.rl_mine));
        return HomeFragmentTest.find(activity.getSupportFragmentManager(), MyFragment.class);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The number on the notice badge (the badge view keeps it to itself). */
    static int badge(MyFragment fragment) {
        try {
            Field field = MyFragment.class.getDeclaredField("qBadgeView");
            field.setAccessible(true);
            Object badge = field.get(fragment);
            Field number = badge.getClass().getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsMyAccountSummary() throws Exception {
        // Edits the user record the backend holds before logging in, so the summary request sees
        // these values.
        JsonObject user = support.backend.user(1);
        for (String[] field : new String[][]{{"vipFlag", "1"}, {"vipExpirationTime", "\"2026-12-31\""}, {"balance", "128.5"},
                {"score", "860"}, {"noticeSum", "2"}, {"coupons", "[{\"id\": 1, \"state\": 1}, {\"id\": 2, \"state\": 1}, {\"id\": 3, \"state\": 2}]"}}) {
            // Values are parsed as JSON, so the quoted text becomes a JSON string and the bare
            // numbers stay numbers.
            user.add(field[0], JsonParser.parseString(field[1]));
        }
        support.login("13800000001");
        MyFragment fragment = open();
        View page = fragment.getView();
        // The name view can be visible before its text is set, so the wait requires both.
        TestSupport.waitUntil("the summary", () -> page.findViewById(R.id.tv_name).getVisibility() == View.VISIBLE
                && text(page, R.id.tv_name).length() > 0);
        assertEquals(user.get("nickname").getAsString(), text(page, R.id.tv_name));
        assertEquals(View.GONE, page.findViewById(R.id.tv_login).getVisibility());
        // Robolectric's drawable shadow tells which resource the member icon was made from.
        assertEquals(R.mipmap.vip_member, shadowOf(((ImageView) page.findViewById(R.id.iv_member)).getDrawable()).getCreatedFromResId());
        assertEquals("2026-12-31", text(page, R.id.tv_data));
        assertEquals("128.5", text(page, R.id.tv_yue));
        // Of the three coupons, two have state 1, and the count shown is 2, so a state-2 coupon is
        // not counted.
        assertEquals("2", text(page, R.id.tv_youhuiquan));
        assertEquals("860", text(page, R.id.tv_jifeng));
        // The badge is set later than the summary text, so it is polled rather than asserted
        // directly.
        TestSupport.waitUntil("the notice badge", () -> badge(fragment) == 2);
    }

    @Test
    public void showsTheLoginPromptWhenLoggedOut() {
        View page = open().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_member).getVisibility());
    }

    /** Issue 31.64: 我的账户 tapped before the summary has arrived opens the account (which loads the balance itself). */
    @Test
    public void myAccountOpensBeforeTheSummaryArrives() throws Exception {
        support.login("13800000001");
        CountDownLatch answer = new CountDownLatch(1);
        // This handler holds the summary reply until the latch opens, so the tap below happens
        // before the summary arrives. await times out after 10 seconds, so the reply is sent even
        // if the latch is never released.
        support.backend.route(Backend.APP + "queryMySynData", (request, user) -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Backend.answer(0, "success");
        });
        MyFragment fragment = open();
        TestSupport.click(fragment.getView().findViewById(R.id.linear_myaccount));
        // Released only after the tap, so the summary data cannot have been used when the account
        // screen was started.
        answer.countDown();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), opened.getComponent().getClassName());
        // The price extra is the empty string, not null, since no balance had arrived.
        assertEquals("", opened.getStringExtra("price"));
    }

    /**
     * Issue 31.30 and 31.47: after the app was left (MainActivity destroyed) and opened again, 我的 → 设置 → 退出登录
     * reaches only the live My tab (the old one's bus listener touched its unbound views), and a pull while logged
     * out ends.
     */
    @Test
    public void logsOutInTheReopenedAppAndPullsLoggedOut() throws Exception {
        support.login("13800000001");
        // The first activity opens its My tab and is then destroyed, so its fragment's views are
        // gone while a second activity's My tab is used.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(first.get().findViewById(R.id.rl_mine));
        first.pause().stop().destroy();
        MyFragment fragment = open();
        View page = fragment.getView();
        TestSupport.waitUntil("the summary", () -> page.findViewById(R.id.tv_name).getVisibility() == View.VISIBLE);
        TestSupport.click(page.findViewById(R.id.rela_set));
        // SetActivity is built from the intent the settings row started, just as the system would
        // build it.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        TestSupport.click(set.findViewById(R.id.tv_logout));
        // Logging out finishes the settings screen, and the live My tab switches to the login
        // prompt.
        assertTrue(set.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_login).getVisibility());

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        // Pulls the layout down with the drag helper shared with CourseListsTest.
        CourseListsTest.drag(refresh, 100, 700);
        // The pull happens while logged out, and the test passes only once the header reports the
        // refresh as finished.
        TestSupport.waitUntil("the pull to end", () -> pullEnded(refresh));
    }

    /** Whether the layout's refresh header shows that the last pull has ended. */
    public static boolean pullEnded(SmartRefreshLayout refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ClassicsHeader) {
                return ((ClassicsHeader) refresh.getChildAt(i)).getText().toString().equals("刷新完成");
            }
        }
        return false;
    }
}
