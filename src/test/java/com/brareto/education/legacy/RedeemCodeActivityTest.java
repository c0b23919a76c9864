/*
 * Redeems codes as user 2 on the redeem screen, reads each answer from the newest dialog and
 * checks the user's enrolments in the backend's JSON. Shown dialogs pile up in ShadowDialog's
 * list, so each step passes how many were up before it.
 */
package com.brareto.education.legacy;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.RedeemCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** Waits for the next dialog and returns its message. */
    private static String nextMessage(int shown) {
        // Waiting for the list to grow past shown makes sure the message read belongs to the new
        // answer, not to an earlier dialog that is still the latest.
        TestSupport.waitUntil("the server's answer", () -> ShadowDialog.getShownDialogs().size() > shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /** A seeded code (9 characters, sent as soon as it is typed) enrols once; a used or wrong one gets the server's message; an empty one sends nothing. */
    @Test
    public void redeemsASeededCodeOnce() throws Exception {
        support.login("13800000002");
        List<String> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> events.add(e.getId()));
        RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.et_code);
        shadowOf(activity).setCurrentFocus(code);

        // This click comes while the field is still empty; the count of exactly one dialog after
        // the first answer shows it opened none.
        TestSupport.click(activity.findViewById(R.id.linear_contain));
        code.setText("CC3100001");
        assertEquals("兑换成功，已开通《管理年度课程》", nextMessage(0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(events.contains("shuaxing"));
        // Reads course 31 as the first entry of user 2's enrolledCourses straight from the
        // backend's user object.
        assertEquals(31, support.backend.user(2).getAsJsonArray("enrolledCourses").get(0).getAsJsonObject().get("courseId").getAsInt());

        // The field is cleared and the same nine characters typed again to send the used code a
        // second time; its answer is the second dialog.
        code.setText("");
        code.setText("CC3100001");
        assertEquals("激活码已被使用", nextMessage(1));
        // Four characters are not sent while typing, so the click sends this wrong code; the count
        // of 1 afterwards shows neither refusal enrolled anything.
        code.setText("CC31");
        TestSupport.click(activity.findViewById(R.id.linear_contain));
        assertEquals("激活码不存在", nextMessage(2));
        assertEquals(1, support.backend.user(2).getAsJsonArray("enrolledCourses").size());
    }
}
