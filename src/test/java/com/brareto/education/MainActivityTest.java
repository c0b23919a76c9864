/*
 * Checks MainActivity's bottom tabs, its back-press handling and the update check it makes on
 * start. The first test taps each tab in turn and checks the pager's page type, and that only the
 * tapped tab has the dark label and the lit icon. The second test changes the version data in the
 * test Backend and reads the offered version out of the shown dialogs through offered().
 */
package com.brareto.education;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.fragment.BookStoreFragment;
import com.brareto.education.fragment.DiscoverFragment;
import com.brareto.education.fragment.HomeFragment;
import com.brareto.education.fragment.MyFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.VersionRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: MyApplication, then MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh Backend answers the version check and any other request the activity sends on start.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    @Test
    public void switchesTabsAndAsksForASecondBackPress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof MyApplication);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // The four int arrays and pages run in parallel: index i of each belongs to the same tab,
        // in the order the loop taps them.
        int[] tabs = {R.id.rl_book, R.id.rl_faxian, R.id.rl_mine, R.id.rl_home};
        int[] texts = {R.id.tv_book, R.id.tv_faxian, R.id.tv_personalcenter, R.id.tv_home};
        int[] icons = {R.id.iv_book, R.id.iv_faxian, R.id.iv_mine, R.id.iv_home};
        int[] lit = {R.mipmap.book_y, R.mipmap.faxian_y, R.mipmap.wode_y, R.mipmap.home_y};
        Class<?>[] pages = {BookStoreFragment.class, DiscoverFragment.class, MyFragment.class, HomeFragment.class};
        int black = activity.getResources().getColor(R.color.main_black);
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.click(activity.findViewById(tabs[i]));
            // The current page is read back through the adapter's getItem at the pager's current
            // index; after tapping rl_faxian, for example, it must be a DiscoverFragment.
            assertTrue(pages[i].isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())));
            for (int j = 0; j < tabs.length; j++) {
                // For every tab j, the label is main_black and the icon comes from the lit mipmap
                // exactly when j is the tapped tab; every other tab must have neither.
                assertEquals(i == j, ((TextView) activity.findViewById(texts[j])).getCurrentTextColor() == black);
                assertEquals(i == j, shadowOf(((ImageView) activity.findViewById(icons[j])).getDrawable()).getCreatedFromResId() == lit[j]);
            }
        }

        // A single back press only warns with the toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The update check MainActivity runs on start: a newer version is offered, the same one is not. */
    @Test
    public void offersOnlyANewerVersion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A log under the tag "Tag" is the sign that the check has answered; the seeded version
        // matches the app's, so no dialog is offered.
        TestSupport.waitUntil("the version check", () -> !ShadowLog.getLogsForTag("Tag").isEmpty());
        assertNull(offered());

        // The backend's VersionRoutes area holds the newest Android version as a mutable
        // JsonObject, so raising it here changes what the next start is told.
        JsonObject newest = support.backend.area(VersionRoutes.class).android;
        newest.addProperty("versionName", "2");
        newest.addProperty("appVersion", "1.1");
        // A second MainActivity runs the check again against the raised version and must offer
        // appVersion 1.1.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil("the update dialog", () -> offered() != null);
        assertEquals("是否升级到1.1版本？", offered());
    }

    /** The message of the update dialog shown, if any (requests show progress dialogs too). */
    private static String offered() {
        // ProgressDialog is itself an AlertDialog, so it is excluded explicitly; the first match
        // in the shown list is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                return shadowOf((AlertDialog) dialog).getMessage().toString();
            }
        }
        return null;
    }
}
