/*
 * Robolectric tests of the discover article screen. They open an article by id and wait for its
 * title, check the header counts and related lists, and toggle the like. Each toggle is checked
 * against both the shown count and the backend's user and article records. Tapping a related
 * course must start the player screen. With the detail and link routes made to fail, neither like
 * nor share does anything.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.view.ShareDialogView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.CommentRoutes;

import static com.brareto.education.activity.AllCommentsActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaXianDetailActivityTest {
    /**
     * A new TestSupport per test gives each test its own backend state and routes.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    /** Opens discover article id, as the discover list and the notices do, and waits for it. */
    public static FaXianDetailActivity open(int id) {
        // The test waits until tv_name has text, because the screen fills its views only once the
        // article's answer has come.
        FaXianDetailActivity activity = Robolectric.buildActivity(FaXianDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TestSupport.waitUntil("the article", () -> ((TextView) activity.findViewById(R.id.tv_name)).length() > 0);
        return activity;
    }

    @Test
    public void readsLikesAndUnlikesAnArticleAndOpensARelatedCourse() throws Exception {
        // Logging in before opening means the like is sent as user 1 and recorded in that user's
        // backend record.
        support.login("13800000001");
        FaXianDetailActivity activity = open(1);
        TextView likes = activity.findViewById(R.id.tv_dianzan);
        assertEquals("管理者如何带好新团队", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The view count is shown with the suffix 浏览数 attached.
        assertEquals("1280浏览数", ((TextView) activity.findViewById(R.id.tv_liulan)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_pinglunnum)).getText().toString());
        assertEquals("56", likes.getText().toString());
        ListView lessons = activity.findViewById(R.id.listview1);
        // Article 1 relates two courses in listview1 and one item in listview2.
        assertEquals(2, lessons.getAdapter().getCount());
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview2)).getAdapter().getCount());

        // The thumb toggles. The first tap raises 56 to 57 and adds article 1 to the user's
        // discoverLikes. The second tap returns to 56 and removes it.
        TestSupport.click(activity.findViewById(R.id.iv_muzhi));
        TestSupport.waitUntil("the like", () -> likes.getText().toString().equals("57"));
        assertTrue(support.backend.user(1).getAsJsonArray("discoverLikes").contains(new JsonPrimitive(1)));
        TestSupport.click(activity.findViewById(R.id.iv_muzhi));
        TestSupport.waitUntil("the unlike", () -> likes.getText().toString().equals("56"));
        assertFalse(support.backend.user(1).getAsJsonArray("discoverLikes").contains(new JsonPrimitive(1)));
        // After the round trip, the article's stored pointRadio is back to 56.
        assertEquals(56, support.backend.area(CommentRoutes.class).article(1).get("pointRadio").getAsInt());

        // Row 1 of the related courses is commodity 102. It must open the player as a course, type
        // "1".
        tapRow(lessons, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliyunPlayerSkinActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra("rid", 0));
        assertEquals("102", started.getStringExtra("id"));
        assertEquals("1", started.getStringExtra("type"));
    }

    /** The like and the share wait for the article's details and link: while they have not come, a tap does nothing. */
    @Test
    public void likeAndShareWaitForTheArticle() throws Exception {
        support.login("13800000001");
        // Both routes throw, so the details and the share link never arrive.
        support.backend.route(Backend.APP + "getDiscoverInfoById", (q, u) -> { throw new IllegalStateException("unavailable"); });
        support.backend.route(Backend.APP + "getDiscoverLink", (q, u) -> { throw new IllegalStateException("unavailable"); });
        // The activity is built directly rather than through open(), because open() waits for a
        // title that never comes here.
        FaXianDetailActivity activity = Robolectric.buildActivity(FaXianDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        TestSupport.click(activity.findViewById(R.id.iv_muzhi));
        TestSupport.click(activity.findViewById(R.id.iv_right));
        // No share dialog may show. The user record must not even have the discoverLikes key, so
        // the like request was never sent.
        assertNull(CheckstandActivityTest.shown(ShareDialogView.class));
        assertFalse(support.backend.user(1).has("discoverLikes"));
    }
}
