package com.brareto.education.legacy;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.InviteFriendsActivity;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.ShareWechatView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** The invite link, and the invite card sent to a WeChat chat titled with the user's and the teacher's names (S17). */
    @Test
    public void showsTheLinkAndSharesTheCard() throws Exception {
        support.login("13800000001");
        SPUtils.put(RuntimeEnvironment.getApplication(), "loginname", "学员小明");
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView link = screen.findViewById(R.id.tv_link);
        TestSupport.waitUntil("the link", () -> link.length() > 0);
        assertEquals(support.backend.url() + "/register?inviterId=1", link.getText().toString());

        TestSupport.click(screen.findViewById(R.id.btn_share));
        Dialog card = ShadowDialog.getLatestDialog();
        // WeChat itself is not here: the card's api hands what it sends to the test
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field api = ShareWechatView.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(card, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            return method.getReturnType() == boolean.class ? true : null;
        }));
        ImageView cover = card.findViewById(R.id.iv_gone);
        TestSupport.waitUntil("the cover", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return cover.getDrawable() != null;
        });
        TestSupport.click(card.findViewById(R.id.linear_w));
        assertEquals("学员小明@你,一起来听纯粹大学老师的好课", sent.get(0).message.title);
    }
}
