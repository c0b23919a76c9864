/*
 * Opens the app's discover tab in a Robolectric-built MainActivity and waits for its article list,
 * which is filled asynchronously from the backend that the TestSupport rule sets up. It then
 * checks the three rows' titles and one view count. Finally it taps a row and checks that
 * FaXianDetailActivity is started with that article's numeric id.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.MainActivity;
import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.FaXianDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tab 2: the discover articles. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own TestSupport and
     * backend.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    @Test
    public void listsTheArticlesAndOpensOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(activity.findViewById(R.id.rl_faxian));
        ListView list = HomeFragmentTest.find(activity.getSupportFragmentManager(), DiscoverFragment.class).getView().findViewById(R.id.listview);
        // The adapter fills after the activity is set up, so the count is polled first; asserting
        // at once could read zero rows.
        TestSupport.waitUntil("the articles", () -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        String[] titles = {"管理者如何带好新团队", "每天十分钟，读懂一点心理学", "历史里的沟通智慧"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        assertEquals("960人浏览", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price)).getText());

        // Position 1 is the second article, and the intent must carry id 2 as an int extra, so a
        // missing extra would read as the default 0 and fail.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaXianDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
    }
}
