/*
 * Drives the SMS-code login screen against the in-process backend that TestSupport supplies.
 * requestCode types the phone, taps the code button and reads back the code the backend issued,
 * and the tests type that code into the password field. The success path checks that the login is
 * stored in SPUtils, that a "refresh" bus event is posted and that a later API call carries that
 * login. The refusal path checks that an empty phone sends nothing and that a wrong code stores
 * nothing.
 */
package com.brareto.education.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.api.UserInfoByUserIdApi;
import com.brareto.education.utlis.SPUtils;
import com.google.gson.JsonObject;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
    /**
     * Both tests log in with this number, and backend.find looks its user up by it afterwards.
     */
    private static final String PHONE = "13912345678";
    @Rule
    public final TestSupport support = new TestSupport();

    private UserLoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    /** Types the phone and taps for a code: the backend issues one and the countdown starts. */
    private String requestCode(UserLoginActivity activity) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        // On this screen tv_forgetpass is the button that requests the SMS code.
        TextView getCode = activity.findViewById(R.id.tv_forgetpass);
        TestSupport.click(getCode);
        // The button is disabled while the countdown runs, so its disabled state marks the request
        // as answered.
        TestSupport.waitUntil("the code request", () -> !getCode.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The text is a number of seconds followed by 秒后重发, so the regex accepts any remaining
        // count.
        assertTrue(getCode.getText().toString().matches("\\d+秒后重发"));
        return support.backend.lastSmsCode(PHONE);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() {
        List<String> events = new ArrayList<>();
        // Subscribes before the screen opens, so no event posted during login is missed.
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> events.add(e.getId()));
        UserLoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_password)).setText(requestCode(activity));
        TestSupport.click(activity.findViewById(R.id.btn_login));
        // The screen finishes itself on a successful login, so isFinishing marks the end of the
        // round trip.
        TestSupport.waitUntil("the login", activity::isFinishing);

        JsonObject user = support.backend.find("phone", PHONE);
        assertEquals(user.get("userId").getAsString(), SPUtils.get("userid", ""));
        assertEquals(user.get("id").getAsString(), SPUtils.get("id", ""));
        assertEquals(user.get("token").getAsString(), SPUtils.get("token", ""));
        assertTrue(events.contains("refresh"));

        // the api classes that read "appToken" now send the login token too
        List<JsonObject> seen = new ArrayList<>();
        // Replaces the UserInfoByUserId handler with one that records the user the backend
        // resolved for the request and answers with code 0.
        support.backend.route(Backend.APP + "UserInfoByUserId", (request, u) -> {
            seen.add(u);
            return Backend.answer(0, "");
        });
        // The screen only serves as context and listener for HttpManager.
        PlayerDetailsActivity screen = Robolectric.buildActivity(PlayerDetailsActivity.class).setup().get();
        UserInfoByUserIdApi userInfo = new UserInfoByUserIdApi();
        userInfo.setAll("{}");
        new HttpManager(screen, screen).doHttpDeal(userInfo);
        TestSupport.waitUntil("the user info request", () -> !seen.isEmpty());
        // The recorded user equals the logged-in one, so the request carried that login's token.
        assertEquals(user, seen.get(0));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        UserLoginActivity activity = open();
        TestSupport.click(activity.findViewById(R.id.tv_forgetpass));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Any request would show a progress dialog, so having no dialog at all proves none was
        // sent.
        assertNull("no request (and so no progress dialog)", ShadowDialog.getLatestDialog());

        String code = requestCode(activity);
        ((EditText) activity.findViewById(R.id.et_password)).setText(code.equals("000000") ? "111111" : "000000");
        TestSupport.click(activity.findViewById(R.id.btn_login));
        TestSupport.waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the login keys keep their empty default and the screen stays open.
        assertEquals("", SPUtils.get("userid", ""));
        assertEquals("", SPUtils.get("token", ""));
        assertFalse(activity.isFinishing());
    }
}
