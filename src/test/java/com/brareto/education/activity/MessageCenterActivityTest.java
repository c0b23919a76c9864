/*
 * Robolectric tests for MessageCenterActivity against the fake backend held by the TestSupport
 * rule. Each test logs in, builds the activity and waits for five notices, then taps rows and
 * checks the Intent each tap starts. The main test also checks that reading the notices resets the
 * user's unread count, both in the fake backend's stored user and through the app's own
 * NoticeSumByUserApi. It also checks that an RxBus event with id "refresh" is posted.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.api.NoticeSumByUserApi;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.brareto.education.activity.AllCommentsActivityTest.swipe;
import static com.brareto.education.activity.AllCommentsActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private MessageCenterActivity activity;

    /**
     * Logs in before the activity is built, so the notice request it sends on setup is made as
     * that user. Waits until the adapter holds all five notices before returning the list.
     */
    private ListView open() throws Exception {
        support.login("13800000001");
        activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        TestSupport.waitUntil("the notices", () -> list.getAdapter().getCount() == 5);
        return list;
    }

    /** Taps notice i and returns the screen it starts. */
    private Intent follow(ListView list, int i) {
        // getNextStartedActivity consumes the oldest started Intent, so each follow call reads the
        // one its own tap started.
        tapRow(list, i);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void readsTheNoticesFollowsEachKindAndClearsTheUnreadCount() throws Exception {
        // Seeds a non-zero unread count (3), so the later check for 0 shows the activity actually
        // cleared it.
        support.backend.user(1).addProperty("noticeSum", 3);
        List<String> events = new ArrayList<>();
        // Subscribes before open() so a "refresh" event posted while the notices load is not
        // missed.
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> events.add(e.getId()));
        ListView list = open();
        assertEquals("积分到账", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals("签到获得 5 积分", ((TextView) activity.findViewById(R.id.tv_jifeng)).getText().toString());
        assertEquals("618 学习节", ((TextView) activity.findViewById(R.id.text2)).getText().toString());
        // The count is read only after "refresh" arrives, which marks that the mark-as-read call
        // has finished.
        TestSupport.waitUntil("the notices marked read", () -> events.contains("refresh"));
        assertEquals(0, support.backend.user(1).get("noticeSum").getAsInt());

        List<String> sums = new ArrayList<>();
        // Asks for the count through the app's HTTP layer, so the reported value (noticeSum 0 in
        // the response body) is checked, not just the fake's stored field.
        NoticeSumByUserApi noticeSum = new NoticeSumByUserApi();
        noticeSum.setAll("{\"userId\":\"1\"}");
        new HttpManager(new HttpOnNextListener() {
            public void onNext(String result, String method) {
                sums.add(result);
            }

            public void onError(ApiException e, String method) {
            }
        }, activity).doHttpDeal(noticeSum);
        TestSupport.waitUntil("the unread count", () -> !sums.isEmpty());
        assertTrue(sums.get(0).contains("\"noticeSum\":0"));

        // Row 0 is a course notice: it opens the player with id "101" and type "1". Row 1, the
        // audiobook, is covered by its own test.
        Intent course = follow(list, 0);
        assertEquals(AliyunPlayerSkinActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("id"));
        assertEquals("1", course.getStringExtra("type"));
        Intent promotion = follow(list, 2);
        assertEquals(HuoDongActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("春季特惠，精选课程限时促销", promotion.getStringExtra("title"));
        // Builds the promotion screen from the started Intent and waits for its description,
        // showing that the title passed is enough for it to load content.
        HuoDongActivity event = Robolectric.buildActivity(HuoDongActivity.class, promotion).setup().get();
        TestSupport.waitUntil("the promotion", () -> ((TextView) event.findViewById(R.id.tv_des)).length() > 0);
        Intent article = follow(list, 3);
        assertEquals(FaXianDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("id", 0));
        Intent page = follow(list, 4);
        assertEquals(AboutUsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://web.example/vip-rights.html", page.getStringExtra("tag"));
        assertEquals("会员权益说明", page.getStringExtra("name"));

        // The header view opens InformActivity with tag "1".
        TestSupport.click(activity.findViewById(R.id.rela_contain));
        Intent inform = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformActivity.class.getName(), inform.getComponent().getClassName());
        assertEquals("1", inform.getStringExtra("tag"));
    }

    /** A pull empties the list at once (its adapter told) and fills it again. */
    @Test
    public void aPullReloadsTheNotices() throws Exception {
        ListView list = open();
        // Swipes the refresh view from 50 to 450. The list must be empty immediately afterwards,
        // before the reload finishes.
        swipe(activity.findViewById(R.id.refresh), 50, 450);
        assertEquals(0, list.getCount());
        TestSupport.waitUntil("the notices again", () -> list.getCount() == 5);
    }

    /** An audiobook notice opens the player as an audiobook. */
    @Test
    public void anAudiobookNoticeOpensAnAudiobook() throws Exception {
        Intent book = follow(open(), 1);
        assertEquals(AliyunPlayerSkinActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("201", book.getStringExtra("id"));
        assertEquals("2", book.getStringExtra("type"));
    }
}
