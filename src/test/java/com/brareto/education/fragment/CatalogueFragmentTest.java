/*
 * Checks the episode catalogue on the player page. A VIP member who bought nothing can play every
 * episode of a VIP commodity, while locked episodes of any other commodity open the buy dialog.
 * The second test checks that a CatalogueFragment built with a commodity keeps that commodity when
 * its host activity is recreated. page opens the player on a commodity id, and shown finds a
 * displayed dialog of a given class.
 */
package com.brareto.education.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.PlayerDetailsActivity;
import com.brareto.education.bean.VideoListBean;
import com.brareto.education.view.BuyDialogView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.brareto.education.activity.CheckstandActivityTest.page;
import static com.brareto.education.activity.CheckstandActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** A member who bought nothing plays every episode of a VIP commodity (rows show their title); elsewhere the locked ones open the buy dialog. */
    @Test
    public void vipUnlocksEveryEpisodeOfAVipCommodityOnly() throws IOException {
        support.login("13800000002");
        // Making user 2 a VIP with an empty purchase list separates VIP rights from purchases.
        support.backend.user(2).addProperty("vipFlag", 1);
        support.backend.user(2).add("purchased", new JsonArray());
        List<String> played = new ArrayList<>();
        // Joins each event's id and name, so playing row 5 is collected as "position5".
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> played.add(e.getId() + e.getName()));

        AliyunPlayerSkinActivity vipCourse = page(102);
        // On the VIP commodity none of the buy, join or VIP price buttons show.
        for (int button : new int[]{R.id.tv_buy, R.id.tv_join, R.id.tv_vip}) {
            assertEquals(View.GONE, vipCourse.findViewById(button).getVisibility());
        }
        ListView rows = vipCourse.findViewById(R.id.listview);
        TestSupport.waitUntil("the rows", () -> rows.getChildCount() > 0);
        // A positive width proves the row's title is laid out, not just present.
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_name).getWidth() > 0);
        shadowOf(rows).performItemClick(5);
        assertTrue(played.contains("position5"));
        assertNull(shown(BuyDialogView.class));

        AliyunPlayerSkinActivity course = page(101);
        // Commodity 101 offers purchase at its price with the VIP discount, and its locked row 2
        // opens the buy dialog instead of playing.
        assertEquals("购买   99.0纯点  |  VIP尊享8.0折", ((TextView) course.findViewById(R.id.tv_vip)).getText().toString());
        shadowOf((ListView) course.findViewById(R.id.listview)).performItemClick(2);
        assertFalse(played.contains("position2"));
        assertNotNull(shown(BuyDialogView.class));
    }

    /** Finding 12: a catalogue the system re-makes with its host (the no-arg constructor) shows the same commodity. */
    @Test
    public void theCatalogueOutlivesItsHostsRecreation() throws Exception {
        // Reads the player's private videoListBean by reflection, to reuse exactly the commodity
        // it loaded for 101.
        Field loaded = AliyunPlayerSkinActivity.class.getDeclaredField("videoListBean");
        loaded.setAccessible(true);
        VideoListBean course = (VideoListBean) loaded.get(page(101));
        ActivityController<PlayerDetailsActivity> host = Robolectric.buildActivity(PlayerDetailsActivity.class).setup();
        // commitNow adds the fragment synchronously, so it is in place before the recreation.
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.rela_contain, new CatalogueFragment(course, "1")).commitNow();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // catalogue with its no-argument constructor.
        host.recreate();
        assertEquals(course.getCommodity().getTitle(), ((TextView) host.get().findViewById(R.id.tv_name)).getText().toString());
        // The restored catalogue shows the same title, the plain price and one row per episode of
        // the commodity.
        assertEquals("购买   99.0纯点", ((TextView) host.get().findViewById(R.id.tv_buy)).getText().toString());
        assertEquals(course.getCommodity().getAudioVideoList().size(), ((ListView) host.get().findViewById(R.id.listview)).getAdapter().getCount());
    }
}
