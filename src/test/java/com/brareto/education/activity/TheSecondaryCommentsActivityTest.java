/*
 * Robolectric tests for TheSecondaryCommentsActivity, opened on comment id "1". The first test
 * waits for the thread header to show the reply count, then replies to the comment and to a reply
 * through the reply dialog, and toggles likes. It checks both the views and the fake backend's
 * CommentRoutes JSON, which the activity's requests modify in place. The second test makes the
 * detail route fail and checks that taps then change nothing.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.CommentRoutes;

import static com.brareto.education.activity.AllCommentsActivityTest.send;
import static com.brareto.education.activity.AllCommentsActivityTest.row;
import static com.brareto.education.activity.AllCommentsActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TheSecondaryCommentsActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * The hint in the latest dialog's edit box names whom the pending reply addresses, so it shows
     * which target a tap selected.
     */
    private static String hint() {
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).getHint().toString();
    }

    @Test
    public void opensACommentThreadRepliesAndLikes() throws Exception {
        support.login("13800000001");
        TheSecondaryCommentsActivity activity = Robolectric.buildActivity(TheSecondaryCommentsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        TextView title = activity.findViewById(R.id.tv_title_name);
        TestSupport.waitUntil("the thread", () -> title.getText().toString().equals("共2条回复"));
        assertEquals("带团队先带心，说得很对。", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // These are the backend's live objects, so replies read later already holds the entries
        // appended by the sends below.
        JsonObject comment = support.backend.area(CommentRoutes.class).comments.get(0);
        JsonArray replies = comment.getAsJsonArray("replies");

        // Tapping the main reply button targets the comment itself. The new reply becomes
        // replies[2], addressed to user 2.
        TestSupport.click(activity.findViewById(R.id.tv_huifu));
        assertEquals("回复学员小红", hint());
        send("谢谢分享");
        TestSupport.waitUntil("the reply", () -> title.getText().toString().equals("共3条回复"));
        assertEquals(2, replies.get(2).getAsJsonObject().get("appointUserId").getAsInt());

        // Tapping row 0 targets that reply instead. The stored reply is appended as replies[3]
        // with replyType 2, addressed to user 1.
        tapRow(activity.findViewById(R.id.listview), 0);
        assertEquals("回复学员小明", hint());
        send("回复楼上");
        TestSupport.waitUntil("the reply to a reply", () -> title.getText().toString().equals("共4条回复"));
        JsonObject reply = replies.get(3).getAsJsonObject();
        assertEquals(2, reply.get("replyType").getAsInt());
        assertEquals(1, reply.get("appointUserId").getAsInt());

        // The comment starts with 2 likes and the logged-in user is among them, so the first tap
        // unlikes (2 to 1) and the second likes again (1 to 2).
        TextView likes = activity.findViewById(R.id.tv_num);
        assertEquals("2", likes.getText().toString());
        TestSupport.click(activity.findViewById(R.id.iv_dianzan));
        TestSupport.waitUntil("the unlike", () -> likes.getText().toString().equals("1"));
        TestSupport.click(activity.findViewById(R.id.iv_dianzan));
        TestSupport.waitUntil("the like", () -> likes.getText().toString().equals("2"));
        ListView list = activity.findViewById(R.id.listview);
        // Liking the reply in row 1 records the logged-in user, so its likedBy becomes [1] and the
        // row's count shows 1.
        TestSupport.click(row(list, 1).findViewById(R.id.iv_dianzan));
        TestSupport.waitUntil("the reply like", () -> ((TextView) row(list, 1).findViewById(R.id.tv_zan)).getText().toString().equals("1"));
        assertEquals("[1]", replies.get(1).getAsJsonObject().get("likedBy").toString());
    }

    /** Reply and like wait for the thread: when it could not be loaded, a tap does nothing. */
    @Test
    public void replyAndLikeWaitForTheThread() throws Exception {
        support.login("13800000001");
        // Every thread-detail request throws, so the thread never loads.
        support.backend.route(Backend.APP + "queryCommentsDetail", (q, u) -> { throw new IllegalStateException("unavailable"); });
        JsonObject comment = support.backend.area(CommentRoutes.class).comments.get(0);
        // Serialised before the taps, so any like sent would show up as a different string
        // afterwards.
        String likedBy = comment.get("likedBy").toString();
        TheSecondaryCommentsActivity activity = Robolectric.buildActivity(TheSecondaryCommentsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        TestSupport.click(activity.findViewById(R.id.tv_huifu));
        TestSupport.click(activity.findViewById(R.id.iv_dianzan));
        assertEquals(likedBy, comment.get("likedBy").toString());
    }
}
