package com.brareto.education.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.utlis.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab's screens with user 1 of the seed logged in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private JsonObject me;

    @Before
    public void logIn() throws Exception {
        support.login("13800000001");
        me = support.backend.user(1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutClearsTheLoginAndTellsTheScreens() {
        List<String> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> events.add(e.getId()));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TestSupport.click(set.findViewById(R.id.tv_logout));
        assertEquals("", SPUtils.get("userid", ""));
        assertEquals("", SPUtils.get("token", ""));
        assertTrue(events.contains("loginout"));
        assertTrue(set.isFinishing());
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void signInAddsPointsOnceADay() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.waitUntil("the sign-in info", () -> text(signIn, R.id.tv_jifeng).equals("320"));
        assertEquals("签到", text(signIn, R.id.tv_qiandao));
        TestSupport.click(signIn.findViewById(R.id.tv_qiandao));
        TestSupport.waitUntil("the sign-in", () -> text(signIn, R.id.tv_jifeng).equals("325"));
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(signIn, R.id.tv_qiandao));
        assertTrue(text(signIn, R.id.tv_days).startsWith("已连续签到1天"));

        TestSupport.click(signIn.findViewById(R.id.tv_qiandao));
        TestSupport.waitUntil("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(325, me.get("score").getAsInt());
    }
}
