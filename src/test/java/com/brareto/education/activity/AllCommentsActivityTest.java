/*
 * Tests AllCommentsActivity's comment list for a discover article and provides helpers other tests
 * reuse. send fills and submits the latest input dialog. row, reply and tapRow reach visible list
 * rows, rowText reads a row through the adapter, and swipe builds a vertical finger drag. The
 * tests add comments to the backend's CommentRoutes list, page through them, post comments,
 * replies and likes, and check both what the backend stored and what the list shows.
 */
package com.brareto.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

import backend.CommentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllCommentsActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** All comments of discover article id, as its page's 评论 button opens them. */
    private AllCommentsActivity open(int id) throws Exception {
        support.login("13800000001");
        // The id goes in as a string together with type "3".
        AllCommentsActivity activity = Robolectric.buildActivity(AllCommentsActivity.class,
                new Intent().putExtra("id", id + "").putExtra("type", "3")).setup().get();
        // The first page shows a progress dialog and dismisses it once loaded; waiting for the
        // latest dialog to be hidden is the sign, and if no dialog shows at all the wait times
        // out.
        TestSupport.waitUntil("the first page", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Types into the open input dialog and sends. */
    public static void send(String text) {
        // The latest dialog must be the input dialog; if edittext or btn_sure is absent, this
        // throws a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        TestSupport.click(dialog.findViewById(R.id.btn_sure));
    }

    /** All the text of row i of the list, as its adapter draws it ("" while there is none). */
    public static String rowText(ListView list, int i) {
        StringBuilder text = new StringBuilder();
        // getView with a null convert view draws a fresh row, so rows that are off screen can be
        // read as well; an index past the count gives "".
        if (i < list.getAdapter().getCount()) collect(list.getAdapter().getView(i, null, list), text);
        return text.toString();
    }

    /** Row i of the list, scrolled into view. */
    public static View row(ListView list, int i) {
        // ListView children are only the visible rows, so the child index is i minus the first
        // visible position: with row 5 first visible, row 9 is child 4.
        list.setSelection(i);
        TestSupport.waitUntil("row " + i, () -> list.getChildAt(i - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** Reply p shown in comment row i. */
    public static View reply(ListView list, int i, int p) {
        return ((ViewGroup) row(list, i).findViewById(R.id.linear_reply)).getChildAt(p);
    }

    /** Taps row i of the list (as a finger on the row itself). */
    public static void tapRow(ListView list, int i) {
        // The row's position and id are both passed as i.
        list.performItemClick(row(list, i), i, i);
    }

    private static void collect(View view, StringBuilder text) {
        // The walk is depth-first, and every TextView's text is followed by a space, so contains
        // checks do not depend on the row's layout.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** A finger moved straight down (or up) over the view. */
    public static void swipe(View view, float fromY, float toY) {
        // One DOWN at fromY, then ten MOVEs 10 ms apart in steps of a tenth, then UP at 110 ms,
        // with x fixed at 100; for 400 to 100 the moves land at 370, 340 and so on down to 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pagesThroughAllCommentsAndPostsRepliesThere() throws Exception {
        List<JsonObject> comments = support.backend.area(CommentRoutes.class).comments;
        // Twelve copies of comment 1 get ids 100 to 111 and contents "第0条" to "第11条"; with the
        // article's three seeded comments that makes 15, shown newest first, so the first page of
        // 10 starts with "第11条".
        for (int i = 0; i < 12; i++) {
            JsonObject more = comments.get(1).deepCopy();
            more.addProperty("commentId", 100 + i);
            more.addProperty("content", "第" + i + "条");
            comments.add(more);
        }
        AllCommentsActivity activity = open(1);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(rowText(list, 0).contains("第11条"));

        // The list is scrolled to its end before the upward swipe over the refresh layout, which
        // loads the second page with the remaining 5.
        list.setSelection(9);
        TestSupport.waitUntil("the end of the first page", () -> !list.canScrollVertically(1));
        swipe(activity.findViewById(R.id.refresh), 400, 100);
        TestSupport.waitUntil("the second page", () -> list.getAdapter().getCount() == 15);
        assertTrue(rowText(list, 14).contains("带团队先带心"));

        // Posting a new comment reloads from the first page, so the count drops back to 10 and the
        // new comment is on top.
        TestSupport.click(activity.findViewById(R.id.tv_huifu));
        send("全部评论里写一条");
        TestSupport.waitUntil("the new comment", () -> list.getAdapter().getCount() == 10 && rowText(list, 0).contains("全部评论里写一条"));

        // Row 1 is now "第11条", a copy of comment 1, whose author appears in the input hint.
        tapRow(list, 1);
        assertEquals("回复学员小明", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).getHint().toString());
        send("回复第11条");
        // The new comment was appended last, so "第11条" sits at size - 2: 15 comments plus the new
        // one gives 16, and index 14.
        JsonArray replies = comments.get(comments.size() - 2).getAsJsonArray("replies");
        TestSupport.waitUntil("the reply", () -> replies.size() == 1);
        // A reply to a comment is stored with replyType 1; replying to that reply below gives
        // replyType 2.
        assertEquals(1, replies.get(0).getAsJsonObject().get("replyType").getAsInt());
        assertEquals(1, replies.get(0).getAsJsonObject().get("appointUserId").getAsInt());

        TestSupport.waitUntil("the reply shown", () -> rowText(list, 1).contains("回复第11条"));
        TestSupport.click(reply(list, 1, 0));
        send("回复回复");
        TestSupport.waitUntil("the reply to a reply", () -> replies.size() == 2);
        assertEquals(2, replies.get(1).getAsJsonObject().get("replyType").getAsInt());

        TestSupport.waitUntil("the reply shown", () -> rowText(list, 1).contains("回复回复"));
        // Each like is stored in the likedBy array of the comment or reply it was given to, and
        // the row's counter must follow.
        TestSupport.click(row(list, 1).findViewById(R.id.iv_dianzan));
        TestSupport.waitUntil("the comment like", () -> comments.get(comments.size() - 2).getAsJsonArray("likedBy").size() == 1);
        TestSupport.waitUntil("the like shown", () -> ((TextView) row(list, 1).findViewById(R.id.tv_zan)).getText().toString().equals("1"));
        TestSupport.click(reply(list, 1, 0).findViewById(R.id.iv_dianzan));
        TestSupport.waitUntil("the reply like", () -> replies.get(0).getAsJsonObject().getAsJsonArray("likedBy").size() == 1);
    }

    /** A first comment posted from the empty list shows the list. */
    @Test
    public void theFirstCommentShowsTheList() throws Exception {
        AllCommentsActivity activity = open(3);
        ListView list = activity.findViewById(R.id.listview);
        // Article 3 has no comments, so the empty view shows and the refresh layout is hidden
        // until the first comment arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh).getVisibility());

        TestSupport.click(activity.findViewById(R.id.tv_huifu));
        send("沙发");
        TestSupport.waitUntil("the comment", () -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    /** Pull-to-refresh shows its header, not a progress dialog. */
    @Test
    public void pullToRefreshShowsNoProgressDialog() throws Exception {
        AllCommentsActivity activity = open(1);
        ListView list = activity.findViewById(R.id.listview);
        Dialog firstLoad = ShadowDialog.getLatestDialog();
        // A drag downward from 50 to 450 pulls to refresh; the adapter and the list are both empty
        // right after it and hold the three comments again once reloaded.
        swipe(activity.findViewById(R.id.refresh), 50, 450);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getCount());
        TestSupport.waitUntil("the refreshed list", () -> list.getAdapter().getCount() == 3);
        // The latest dialog is still the one from the first load, so the refresh opened no
        // progress dialog.
        assertSame(firstLoad, ShadowDialog.getLatestDialog());
    }
}
