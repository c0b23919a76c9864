/*
 * Hosts the legacy personal-centre fragment in PlayerDetailsActivity for a logged-in user, then
 * checks the profile text, the unread-notice dot and the screen each entry starts. The dot is read
 * through reflection from BGABadgeTextView's private "badge" boolean. The stored "num" preference
 * and the "numshuaxing" bus event drive the dot: the test changes the stored value and posts the
 * event so that the fragment recomputes it. Navigation is checked through Robolectric's queue of
 * started intents, taking one intent per click in order.
 */
package com.brareto.education.legacy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.FaqActivity;
import com.brareto.education.activity.InviteFriendsActivity;
import com.brareto.education.activity.InvoiceManagementActivity;
import com.brareto.education.activity.MyPocketActivity2;
import com.brareto.education.activity.NotificationCenterActivity;
import com.brareto.education.activity.PersonInfoActivity;
import com.brareto.education.activity.PlayerDetailsActivity;
import com.brareto.education.activity.RedeemCodeActivity;
import com.brareto.education.activity.SetActivity;
import com.brareto.education.activity.WatchHistoryActivity2;
import com.brareto.education.fragment.Fragment_MyCenter;
import com.brareto.education.utlis.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy "my centre", in a plain host screen. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MyCenterTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * Reads the library view's private badge flag. If the field is missing or inaccessible, the
     * reflective exception becomes an AssertionError, so the test fails instead of reading a false
     * flag.
     */
    private static boolean dot(BGABadgeTextView notices) {
        try {
            Field badge = BGABadgeTextView.class.getDeclaredField("badge");
            badge.setAccessible(true);
            return badge.getBoolean(notices);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's name and job; a dot while there are notices not yet seen; each entry opens its screen. */
    @Test
    public void showsTheUserAndTheNoticeDotAndOpensItsEntries() throws Exception {
        support.login("13800000001");
        // Written before the fragment is built, so its first notice check already sees this stored
        // value.
        SPUtils.put(RuntimeEnvironment.getApplication(), "num", "1");
        PlayerDetailsActivity host = Robolectric.buildActivity(PlayerDetailsActivity.class).setup().get();
        Fragment_MyCenter fragment = new Fragment_MyCenter();
        host.getSupportFragmentManager().beginTransaction().add(R.id.rela_contain, fragment).commitNow();
        View page = fragment.getView();
        TextView name = page.findViewById(R.id.tv_name);
        BGABadgeTextView notices = page.findViewById(R.id.iv_left);
        // The user's details arrive asynchronously, and the name only becomes visible once they
        // do. Asserting the text earlier would race the load.
        TestSupport.waitUntil("the user", () -> name.getVisibility() == View.VISIBLE);
        assertEquals("学员小明", name.getText().toString());
        assertEquals("产品经理", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_login).getVisibility());
        // The dot appears only after the notices have been fetched and compared, so this also
        // waits for that request.
        TestSupport.waitUntil("the notice dot", () -> dot(notices));
        TestSupport.waitUntil("the redeem entry", () -> page.findViewById(R.id.liear_contains).getVisibility() == View.VISIBLE);

        // the notification list keeps the count it showed: no dot once it is seen
        SPUtils.put(RuntimeEnvironment.getApplication(), "num", "2");
        RxBus.getInstance().post(new RxBusEvent("numshuaxing", ""));
        // Changing the stored count and posting the refresh event must clear the dot without the
        // fragment being rebuilt.
        TestSupport.waitUntil("the dot to go", () -> !dot(notices));

        // Pairs each clickable view id with the activity class it must start. The Object[][] form
        // needs the casts inside the loop.
        Object[][] entries = {{R.id.iv_left, NotificationCenterActivity.class}, {R.id.tv_right, InviteFriendsActivity.class},
                {R.id.linear_mypocket, MyPocketActivity2.class}, {R.id.linear_history, WatchHistoryActivity2.class},
                {R.id.linear_in, InvoiceManagementActivity.class}, {R.id.liear_redeemcode, RedeemCodeActivity.class},
                {R.id.linear_help, FaqActivity.class}, {R.id.linear_set, SetActivity.class}, {R.id.linear_personinfo, PersonInfoActivity.class}};
        for (Object[] entry : entries) {
            TestSupport.click(page.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes the intent from the queue, so each click is matched
            // to its own intent. A click that started nothing yields null and fails on
            // getComponent().
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
        TestSupport.click(page.findViewById(R.id.linear_person));
        // The contact entry starts an intent whose data is a tel: URI, not an explicit component,
        // so only the scheme is checked.
        assertTrue(shadowOf(host).getNextStartedActivity().getData().toString().startsWith("tel:"));
    }
}
