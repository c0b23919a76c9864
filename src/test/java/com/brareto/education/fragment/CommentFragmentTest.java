/*
 * Tests the comments fragment on the article page FaXianDetailActivity against the backend's
 * CommentRoutes, which keeps each comment and its replies as JSON objects. comments() waits for
 * the page's first fragment and returns its view: its listview holds the hot comments and
 * listview2 the recent ones. The tests post a comment, reply to a comment and to a reply, and like
 * both, checking that each action reaches the backend and shows in the lists. The helpers from the
 * other activity tests open the page, send text through the input dialog and reach rows and
 * replies.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.FaXianDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.CommentRoutes;

import static com.brareto.education.activity.FaXianDetailActivityTest.open;
import static com.brareto.education.activity.AllCommentsActivityTest.reply;
import static com.brareto.education.activity.AllCommentsActivityTest.row;
import static com.brareto.education.activity.AllCommentsActivityTest.send;
import static com.brareto.education.activity.AllCommentsActivityTest.rowText;
import static com.brareto.education.activity.AllCommentsActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** The comment list of the article page. */
    private static View comments(FaXianDetailActivity activity) {
        // The fragment is added after the page starts, so the fragment list is polled until it is
        // not empty, and the first fragment is taken.
        TestSupport.waitUntil("the comments", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private List<JsonObject> commentsOn(int article) {
        // Keeps the backend comments whose objectType is 3 and whose objectId is the given
        // article.
        return support.backend.area(CommentRoutes.class).comments.stream()
                .filter(c -> c.get("objectType").getAsInt() == 3 && c.get("objectId").getAsInt() == article)
                .collect(Collectors.toList());
    }

    @Test
    public void postsACommentAndSeesItInTheRecentList() throws Exception {
        support.login("13800000001");
        FaXianDetailActivity activity = open(1);
        ListView recent = comments(activity).findViewById(R.id.listview2);
        TestSupport.waitUntil("the recent comments", () -> recent.getAdapter() != null);
        // Article 1 starts with three recent comments. Posting one makes four, with the newest at
        // row 0 showing the poster's name, and the article's commentCount rises to 4.
        assertEquals(3, recent.getAdapter().getCount());

        // tv_put opens the input dialog that send types into.
        TestSupport.click(activity.findViewById(R.id.tv_put));
        send("写得真好");
        TestSupport.waitUntil("the new comment", () -> recent.getAdapter().getCount() == 4);
        assertTrue(rowText(recent, 0).contains("写得真好"));
        assertTrue(rowText(recent, 0).contains("学员小明"));
        assertEquals(4, support.backend.area(CommentRoutes.class).article(1).get("commentCount").getAsInt());
    }

    private static String hint() {
        // The input dialog's hint names whom the text will answer.
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).getHint().toString();
    }

    @Test
    public void repliesToACommentAndToAReplyAndLikesBoth() throws Exception {
        support.login("13800000001");
        View view = comments(open(1));
        ListView hot = view.findViewById(R.id.listview), recent = view.findViewById(R.id.listview2);
        TestSupport.waitUntil("the recent comments", () -> recent.getAdapter() != null);
        List<JsonObject> comments = support.backend.area(CommentRoutes.class).comments;

        // The recent list runs newest first against the backend's oldest-first order, so with
        // three comments row r is comments.get(2 - r); row 1 is comments.get(1).
        tapRow(recent, 1);
        assertEquals("回复学员小明", hint());
        send("说得好");
        TestSupport.waitUntil("the reply", () -> comments.get(1).getAsJsonArray("replies").size() == 1);
        JsonObject reply = comments.get(1).getAsJsonArray("replies").get(0).getAsJsonObject();
        // A reply to a comment has replyType 1 and appointUserId set to that comment's author,
        // here user 1.
        assertEquals(1, reply.get("replyType").getAsInt());
        assertEquals(1, reply.get("appointUserId").getAsInt());
        TestSupport.waitUntil("the reply shown", () -> rowText(recent, 1).contains("说得好"));

        // reply(recent, 2, 1) is the second reply under row 2, that is, reply 1 of
        // comments.get(0). Answering it appends a third reply with replyType 2 and appointUserId
        // 2.
        TestSupport.click(reply(recent, 2, 1));
        assertEquals("回复学员小红", hint());
        send("再回一句");
        TestSupport.waitUntil("the reply to a reply", () -> comments.get(0).getAsJsonArray("replies").size() == 3);
        reply = comments.get(0).getAsJsonArray("replies").get(2).getAsJsonObject();
        assertEquals(2, reply.get("replyType").getAsInt());
        assertEquals(2, reply.get("appointUserId").getAsInt());

        // One hot comment before; liking row 0 (comments.get(2)) adds it to the hot list and
        // records user 1 in its likedBy.
        assertEquals(1, hot.getAdapter().getCount());
        TestSupport.click(row(recent, 0).findViewById(R.id.iv_dianzan));
        TestSupport.waitUntil("the liked comment among the hot ones", () -> hot.getAdapter().getCount() == 2);
        assertEquals("[1]", comments.get(2).get("likedBy").toString());

        TestSupport.click(reply(recent, 2, 1).findViewById(R.id.iv_dianzan));
        JsonObject liked = comments.get(0).getAsJsonArray("replies").get(1).getAsJsonObject();
        TestSupport.waitUntil("the liked reply", () -> liked.getAsJsonArray("likedBy").size() == 1);
        // The like shows when the reply's icon drawable was created from mipmap dianzan2.
        TestSupport.waitUntil("the like shown", () -> shadowOf(((ImageView) reply(recent, 2, 1).findViewById(R.id.iv_dianzan))
                .getDrawable()).getCreatedFromResId() == R.mipmap.dianzan2);
    }

    /** Closing the float player posts "send" (upload the study record): that is no comment. */
    @Test
    public void theFloatWindowsUploadEventPostsNoComment() throws Exception {
        support.login("13800000001");
        FaXianDetailActivity activity = open(2);
        ListView recent = comments(activity).findViewById(R.id.listview2);
        // "send" is also the float window's upload event. Posting it before the real send checks
        // that it creates no comment: article 2 must end with only the typed one.
        RxBus.getInstance().post(new RxBusEvent("send", ""));
        TestSupport.click(activity.findViewById(R.id.tv_put));
        send("第一条评论");
        TestSupport.waitUntil("the comment", () -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        assertEquals(1, commentsOn(2).size());
        assertEquals("第一条评论", commentsOn(2).get(0).get("content").getAsString());
    }

    /** Issue 31: the article page re-created by the system (a rotation) lists its comments again. */
    @Test
    public void listsTheCommentsAgainAfterARecreation() throws Exception {
        support.login("13800000001");
        // The id extra is part of the starting intent, so the recreated page gets the same
        // article.
        ActivityController<FaXianDetailActivity> controller = Robolectric.buildActivity(FaXianDetailActivity.class,
                new Intent().putExtra("id", 1)).setup();
        ListView before = comments(controller.get()).findViewById(R.id.listview2);
        TestSupport.waitUntil("the recent comments", () -> before.getAdapter() != null);
        // recreate returns the controller, and get gives the new activity, whose fresh fragment
        // must load the three comments again.
        ListView recent = comments(controller.recreate().get()).findViewById(R.id.listview2);
        TestSupport.waitUntil("the recent comments again", () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 3);
    }
}
