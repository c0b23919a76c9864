/*
 * Drives the notice list screen against the test backend and checks the listed rows, the hidden
 * empty view, the count it saves and the event it posts. It subscribes to RxBus before building
 * the activity, so the collected ids cover everything posted from the start of setup on.
 */
package com.brareto.education.legacy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.NotificationCenterActivity;
import com.brareto.education.utlis.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** The notices are listed, and their count is kept as "num" and announced as "numshuaxing" (the notice dot's refresh). */
    @Test
    public void listsTheNotices() {
        List<String> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> events.add(e.getId()));
        NotificationCenterActivity activity = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_list);
        // getAdapter() stays null until the notices are in, and the getCount() below would throw
        // on null, so the test waits first.
        TestSupport.waitUntil("the notices", () -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        // The row is built with a null convertView, so the adapter inflates a fresh view whose
        // texts can be read.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("新课上线", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("《高效沟通》已上线，欢迎学习。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_empty).getVisibility());
        // With "" as the default, this fails unless the screen stored the count as the string "2",
        // matching the two rows above.
        assertEquals("2", SPUtils.get("num", ""));
        assertTrue(events.contains("numshuaxing"));
    }
}
