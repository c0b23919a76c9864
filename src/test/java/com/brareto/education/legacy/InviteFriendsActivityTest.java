/*
 * Opens InviteFriendsActivity for a logged-in user whose display name is stored under "loginname",
 * waits for the invite link to load, and then opens the share dialog. TestSupport.wechatRequests
 * attaches to the dialog before any tap and collects the WeChat send requests. The chat entry is
 * tapped only after the dialog's cover image has loaded. The shared card's title is built from the
 * stored name.
 */
package com.brareto.education.legacy;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.InviteFriendsActivity;
import com.brareto.education.utlis.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** The invite link, and the invite card sent to a WeChat chat titled with the user's and the teacher's names (S17). */
    @Test
    public void showsTheLinkAndSharesTheCard() throws Exception {
        support.login("13800000001");
        // Stored before the screen is built, so the card title uses this name.
        SPUtils.put(RuntimeEnvironment.getApplication(), "loginname", "学员小明");
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView link = screen.findViewById(R.id.tv_link);
        TestSupport.waitUntil("the link", () -> link.length() > 0);
        // The link is the backend's register address with inviterId=1 for this user.
        assertEquals(support.backend.url() + "/register?inviterId=1", link.getText().toString());

        TestSupport.click(screen.findViewById(R.id.btn_share));
        Dialog card = ShadowDialog.getLatestDialog();
        // The returned list is filled as requests are sent, so it is taken before the tap and read
        // afterwards.
        List<SendMessageToWX.Req> sent = TestSupport.wechatRequests(card);
        TestSupport.waitForPictures("the cover", () -> ((ImageView) card.findViewById(R.id.iv_gone)).getDrawable() != null);
        TestSupport.click(card.findViewById(R.id.linear_w));
        // The title starts with the stored name and ends with the invitation text.
        assertEquals("学员小明@你,一起来听在线课堂老师的好课", sent.get(0).message.title);
    }
}
