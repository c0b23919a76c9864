/*
 * Plays the WeChat sign-in from the login screen. signIn taps the WeChat button and waits for the
 * app to load its parameters. It then builds the auth response that the WeChat SDK delivers and
 * starts WXEntryActivity with it, and that activity passes the code on to the backend. The single
 * test first checks that an unknown code logs no one in and that an account already bound to a
 * user logs that user in. It then checks that an unbound account puts the screen into a
 * bind-a-phone mode, whose SMS step creates the user with the WeChat identity and logs it in.
 */
package com.brareto.education.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.WechatRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** Taps the WeChat button, waits for the parameters and plays WeChat handing WXEntryActivity the auth code. */
    private void signIn(UserLoginActivity screen, String code) {
        TestSupport.click(screen.findViewById(R.id.iv_weixin));
        // The tap shows a progress dialog while the parameters load, so the dialog hiding means
        // they have arrived.
        TestSupport.waitUntil("the WeChat parameters", () -> !ShadowDialog.getLatestDialog().isShowing());
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response carries the auth code together with the state string login_wx.
        resp.state = "login_wx";
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses the reply bundle to WXEntryActivity in this app's own package, as
        // MMessageActV2.send expects for a reply from WeChat.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Under Robolectric, starting the activity through the application only records the
        // intent, which is picked up on the next line.
        MMessageActV2.send(app, args);
        // Adds the wx_token_key extra with the token value that replies from WeChat carry, so the
        // SDK treats the intent as such a reply.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Building WXEntryActivity from this intent makes it handle the response, which sends the
        // code to the backend.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void boundAccountLogsInAndNewOneBindsAPhoneFirst() {
        // WechatRoutes plays WeChat's side of the exchange, and authorize issues an auth code for
        // the given openid.
        WechatRoutes wechat = support.backend.area(WechatRoutes.class);
        ActivityController<UserLoginActivity> first = Robolectric.buildActivity(UserLoginActivity.class).setup();
        // a code WeChat never issued signs no one in; the one it issues for a bound account logs its user in
        signIn(first.get(), "made-up");
        // A refused code also passes through a dialog; once that dialog hides, the screen must
        // still be open with no user stored.
        TestSupport.waitUntil("the refused code", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.get().isFinishing());
        assertEquals("", SPUtils.get("userid", ""));
        // Retries on the same screen, which shows that a refusal leaves it usable.
        signIn(first.get(), wechat.authorize("openid-xiaoming"));
        TestSupport.waitUntil("the WeChat login", first.get()::isFinishing);
        // The bound account belongs to user 1, so its userid and token are stored.
        assertEquals("1", SPUtils.get("userid", ""));
        assertEquals(support.backend.user(1).get("token").getAsString(), SPUtils.get("token", ""));
        // Tears the first screen down so that only the second login screen is alive.
        first.pause().stop().destroy();

        // an unbound account is asked for a phone, bound to it by the SMS step and logged in
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        signIn(screen, wechat.authorize("openid-xiaoli"));
        TextView title = screen.findViewById(R.id.tv_registertips);
        // The title changing to 绑定手机号 marks bind mode, in which the WeChat button is hidden.
        TestSupport.waitUntil("the bind mode", () -> "绑定手机号".equals(title.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_weixin).getVisibility());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13912345678");
        TextView getCode = screen.findViewById(R.id.tv_forgetpass);
        TestSupport.click(getCode);
        // As in the phone login, the disabled code button shows the code was issued.
        TestSupport.waitUntil("the SMS code", () -> !getCode.isEnabled());
        ((EditText) screen.findViewById(R.id.et_password)).setText(support.backend.lastSmsCode("13912345678"));
        TestSupport.click(screen.findViewById(R.id.btn_login));
        TestSupport.waitUntil("the bind and login", screen::isFinishing);
        // Finds the new user by the unionid that the WeChat side ties to this openid. That user
        // must carry the phone just entered, the openid and the sex from the WeChat profile.
        JsonObject xiaoli = support.backend.find("unionId", "unionid-xiaoli");
        assertEquals("13912345678", xiaoli.get("phone").getAsString());
        assertEquals("openid-xiaoli", xiaoli.get("openId").getAsString());
        assertEquals("2", xiaoli.get("sex").getAsString());
        assertEquals(xiaoli.get("userId").getAsString(), SPUtils.get("userid", ""));
        assertEquals(xiaoli.get("token").getAsString(), SPUtils.get("token", ""));
    }
}
