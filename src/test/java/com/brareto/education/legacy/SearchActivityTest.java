/*
 * Walks the search screen from the hot words to the results, into the player and on to a search
 * with no results. Each step waits on a visible change, an adapter count or a view's visibility,
 * since the screen changes only once the backend has answered.
 */
package com.brareto.education.legacy;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.SearchActivity;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** A hot word searches the courses and audiobooks whose title holds it; a result opens in the player. */
    @Test
    public void searchesByAHotWord() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView hot = screen.findViewById(R.id.lv_hot);
        // Exactly three hot words are expected; the click on item 0 at the next step must fill the
        // search box with the word checked against et_search.
        TestSupport.waitUntil("the hot words", () -> hot.getAdapter().getCount() == 3);
        assertEquals("领导力", hot.getAdapter().getItem(1));

        shadowOf(hot).performItemClick(0);
        ListView results = screen.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals("管理", ((TextView) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, hot.getVisibility());
        assertTrue(results.getAdapter().getCount() > 0);
        // Every row must hold the word in its name or its description; the two texts are joined
        // with a space so either can match, and the joined text is the failure message.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            View row = results.getAdapter().getView(i, null, results);
            String text = ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_des)).getText();
            assertTrue(text, text.contains("管理"));
        }
        // Result 0 must start the player with rid as an int and with id and type as strings, here
        // commodity 101 of type "1".
        shadowOf(results).performItemClick(0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AliyunPlayerSkinActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra("rid", 0));
        assertEquals("101", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("type"));

        ((TextView) screen.findViewById(R.id.et_search)).setText("没有这门课");
        // A word that no title holds must end with tv_empty shown instead of rows.
        TestSupport.click(screen.findViewById(R.id.tv_search));
        TestSupport.waitUntil("no results", () -> screen.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
