/*
 * Buys through CheckstandActivity against the test Backend: a course from its commodity page
 * through ConfirmAnOrderActivity, VIP from MemberActivity, and a top-up from MyAccountActivity.
 * login seeds the user's balance, VIP state, coupons and empty purchases directly in the backend's
 * JSON. confirm and checkstand follow the next started intent from screen to screen. pay picks a
 * way, confirms the amount, and the tests then read balances, orders and purchases from the
 * backend. Alipay is answered through PayTask.answerNextPayment; a paid order only counts once
 * OrderRoutes.paid is called for its outTradeNo.
 */
package com.brareto.education.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.TestSupport;
import com.brareto.education.view.BuyDialogView;
import com.brareto.education.view.PaySuccessDialogView;
import com.brareto.education.view.PaySureDialogView;
import com.brareto.education.view.YouHuiQuanDialogView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.OrderRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course, VIP and 纯点 through the checkout (CheckstandActivity) and its payment ways. */
@RunWith(RobolectricTestRunner.class)
public class CheckstandActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private AliyunPlayerSkinActivity commodityPage;

    /**
     * Returns the first shown dialog of the type that is still showing, or null; dismissed ones
     * are skipped, so the same type can be shown again later.
     */
    public static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Logs the seeded user in with this balance, VIP state and coupons, and nothing bought. */
    private JsonObject login(int id, double balance, int vipFlag, String coupons) throws IOException {
        // The phone is "1380000000" plus the id, so ids must be single digits; id 1 becomes user 1
        // in the backend.
        support.login("1380000000" + id);
        JsonObject user = support.backend.user(id);
        user.addProperty("balance", balance);
        user.addProperty("vipFlag", vipFlag);
        // A member gets an expiry far in the future, a non-member an empty one.
        user.addProperty("vipExpirationTime", vipFlag == 1 ? "2099-12-31" : "");
        // The coupons string is parsed leniently by Gson, which accepts the unquoted names and
        // single quotes the tests use.
        user.add("coupons", JsonParser.parseString(coupons));
        user.add("purchased", new JsonArray());
        return user;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The commodity page of course id, once its catalogue is shown. */
    public static AliyunPlayerSkinActivity page(int id) {
        // The intent carries rid as an int, id as a string and type "1"; the wait ends once the
        // catalogue list exists in the layout.
        AliyunPlayerSkinActivity page = Robolectric.buildActivity(AliyunPlayerSkinActivity.class,
                new Intent().putExtra("rid", id).putExtra("id", "" + id).putExtra("type", "1")).setup().get();
        TestSupport.waitUntil("the catalogue", () -> page.findViewById(R.id.listview) != null);
        return page;
    }

    /** The order screen the buy button of course 101's page (99 元, member price 79.2) opens, once priced (no request left). */
    private ConfirmAnOrderActivity confirm(int button, String price) {
        // Kept in commodityPage so the first test can check the same page after paying.
        AliyunPlayerSkinActivity page = commodityPage = page(101);
        TestSupport.click(page.findViewById(button));
        ConfirmAnOrderActivity order = Robolectric.buildActivity(ConfirmAnOrderActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Priced means the amount ends with the expected price and the latest dialog, the
        // request's progress, is hidden.
        TestSupport.waitUntil("the price", () -> text(order, R.id.tv_yingfu).endsWith(price) && !ShadowDialog.getLatestDialog().isShowing());
        return order;
    }

    private static CheckstandActivity checkstand(Activity from) {
        return Robolectric.buildActivity(CheckstandActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Picks a way to pay, taps 确认支付 and confirms the amount. */
    static void pay(CheckstandActivity checkstand, int way) {
        TestSupport.click(checkstand.findViewById(way));
        TestSupport.click(checkstand.findViewById(R.id.btn_ok));
        // The amount confirm dialog must be showing, or shown returns null and the click throws.
        TestSupport.click(shown(PaySureDialogView.class).findViewById(R.id.btn_sure));
    }

    private JsonObject lastOrder() {
        List<JsonObject> orders = support.backend.area(OrderRoutes.class).orders;
        // Orders are appended, so the last one is the newest.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void buysACourseWithACouponFromTheBalance() throws IOException {
        // Only coupon 11, with state 1, counts as usable, hence "1条优惠券"; coupon 12 has state 2,
        // and paying later moves coupon 11 to state 2 too.
        JsonObject user = login(1, 200, 0, "[{id: 11, name: '新人券', amount: 10, state: 1}, {id: 12, name: '满减券', amount: 20, state: 2}]");
        ConfirmAnOrderActivity order = confirm(R.id.tv_buy, "99.0");
        assertEquals("1条优惠券", text(order, R.id.tv_youhuiquandes));

        TestSupport.click(order.findViewById(R.id.rela_youhuiquan));
        ListView coupons = shown(YouHuiQuanDialogView.class).findViewById(R.id.lv_list);
        coupons.performItemClick(null, 0, 0);
        // 99 minus the 10 of coupon 11 gives 89.0.
        TestSupport.waitUntil("the price with the coupon", () -> text(order, R.id.tv_yingfu).endsWith("89.0"));
        assertEquals("-¥10.0", text(order, R.id.tv_youhuiquanzhekou));

        TestSupport.click(order.findViewById(R.id.tv_topay));
        CheckstandActivity checkstand = checkstand(order);
        assertEquals("89.0", text(checkstand, R.id.tv_price));
        TestSupport.waitUntil("the balance", () -> text(checkstand, R.id.tv_shengyu).equals("(剩余200.0纯点）"));
        pay(checkstand, R.id.rela_yue);
        TestSupport.waitUntil("the payment", () -> shown(PaySuccessDialogView.class) != null);

        // 200 - 89 = 111, and the newest balance entry records -89.
        assertEquals(111.0, user.get("balance").getAsDouble(), 0.001);
        JsonArray history = user.getAsJsonArray("balanceDetails");
        assertEquals(-89.0, history.get(history.size() - 1).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        assertEquals("[101]", user.get("purchased").toString());
        assertEquals(2, user.getAsJsonArray("coupons").get(0).getAsJsonObject().get("state").getAsInt());
        TestSupport.click(shown(PaySuccessDialogView.class).findViewById(R.id.btn_sure));
        // Confirming the success dialog finishes both the checkstand and the order screen.
        assertTrue(checkstand.isFinishing());
        assertTrue(order.isFinishing());

        // the page it was bought from shows it bought: no buy buttons, and a paid episode plays
        List<String> played = new ArrayList<>();
        // The subscription is made before the page updates; each play event is recorded as id plus
        // name, so row 2 is expected as "position2".
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> played.add(e.getId() + e.getName()));
        AliyunPlayerSkinActivity page = commodityPage;
        TestSupport.waitUntil("the page bought", () -> !page.findViewById(R.id.tv_buy).isShown());
        // Row 2 is an episode that needs buying; now it plays and no buy dialog shows.
        shadowOf((ListView) page.findViewById(R.id.listview)).performItemClick(2);
        assertTrue(played.contains("position2"));
        assertNull(shown(BuyDialogView.class));
    }

    /** The coupons and 去支付 wait for the order: when it could not be had, a tap does nothing. */
    @Test
    public void anOrderNotLoadedOpensNothing() throws IOException {
        login(1, 200, 0, "[{id: 11, name: '新人券', amount: 10, state: 1}]");
        // confirmGoodsOrder throws on the backend, so the order screen never gets its order.
        support.backend.route(Backend.APP + "confirmGoodsOrder", (q, u) -> { throw new IllegalStateException("unavailable"); });
        AliyunPlayerSkinActivity page = page(101);
        TestSupport.click(page.findViewById(R.id.tv_buy));
        ConfirmAnOrderActivity order = Robolectric.buildActivity(ConfirmAnOrderActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TestSupport.click(order.findViewById(R.id.rela_youhuiquan));
        TestSupport.click(order.findViewById(R.id.tv_topay));
        assertNull(shown(YouHuiQuanDialogView.class));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** User 2 is a member with 5 纯点: the member price is asked, the balance refuses it and an unpaid Alipay order unlocks nothing. */
    @Test
    public void aSmallBalanceAndAnUnpaidAlipayOrderBuyNothing() throws IOException {
        JsonObject user = login(2, 5, 1, "[]");
        // tv_vip asks the member price, 79.2 against the full 99 (99 * 0.8 = 79.2).
        ConfirmAnOrderActivity order = confirm(R.id.tv_vip, "79.2");
        assertEquals("暂无优惠券", text(order, R.id.tv_youhuiquandes));
        TestSupport.click(order.findViewById(R.id.tv_topay));
        CheckstandActivity checkstand = checkstand(order);

        pay(checkstand, R.id.rela_yue);
        // 5 is less than 79.2: the balance payment creates one order and is refused, and the wait
        // ends when its progress dialog closes.
        TestSupport.waitUntil("the refusal", () -> support.backend.area(OrderRoutes.class).orders.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // No Alipay answer has been set, so this attempt ends in the "支付失败" toast.
        pay(checkstand, R.id.rela_zhifubao);
        TestSupport.waitUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shown(PaySuccessDialogView.class));
        // Two orders exist, the last one unpaid, while the balance and purchases stay as seeded.
        assertEquals(2, support.backend.area(OrderRoutes.class).orders.size());
        assertFalse(lastOrder().get("paid").getAsBoolean());
        assertEquals(5.0, user.get("balance").getAsDouble(), 0.001);
        assertEquals("[]", user.get("purchased").toString());
    }

    @Test
    public void buysVipWithAlipayOnlyWhenPaid() throws IOException {
        JsonObject user = login(1, 0, 0, "[]");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ListView plans = member.findViewById(R.id.listview);
        TestSupport.waitUntil("the plans", () -> plans.getAdapter() != null);
        assertEquals("尚未开通会员", text(member, R.id.tv_des));
        assertEquals(3, plans.getAdapter().getCount());
        // Plan 2 of the three is 年度会员 at ¥268.
        plans.performItemClick(null, 2, 2);
        CheckstandActivity checkstand = checkstand(member);
        TestSupport.waitUntil("the plan", () -> text(checkstand, R.id.tv_name).equals("年度会员"));
        assertEquals("¥268", text(checkstand, R.id.tv_price));

        pay(checkstand, R.id.rela_zhifubao);
        TestSupport.waitUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.get("vipFlag").getAsInt());

        // The next PayTask answer is set to this code, with which the success dialog appears.
        PayTask.answerNextPayment("9000");
        pay(checkstand, R.id.rela_zhifubao);
        TestSupport.waitUntil("the payment", () -> shown(PaySuccessDialogView.class) != null);
        // Success on the phone alone changes nothing; OrderRoutes.paid stands for the payment
        // service's notify for that outTradeNo.
        assertEquals("unpaid until the notify", 0, user.get("vipFlag").getAsInt());
        support.backend.area(OrderRoutes.class).paid(lastOrder().get("outTradeNo").getAsString());
        TestSupport.click(shown(PaySuccessDialogView.class).findViewById(R.id.btn_sure));
        // Confirming reloads the member page, whose expiry is today plus 365 days.
        TestSupport.waitUntil("VIP shown", () -> text(member, R.id.tv_des).equals("有效期至：" + LocalDate.now().plusDays(365)));
        assertEquals(1, user.get("vipFlag").getAsInt());
    }

    /** A top-up from the account page paid through Alipay: the balance rises with the payment service's notify. */
    @Test
    public void topsUpTheBalanceThroughAlipay() throws IOException {
        JsonObject user = login(1, 200, 0, "[]");
        // The price extra is the balance shown on the account page.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, new Intent().putExtra("price", "200.0")).setup().get();
        GridView amounts = account.findViewById(R.id.gridview);
        TestSupport.waitUntil("the amounts", () -> amounts.getAdapter().getCount() == 3);
        // Index 1 of the three amounts is ¥100.
        amounts.performItemClick(null, 1, 1);
        CheckstandActivity checkstand = checkstand(account);
        TestSupport.waitUntil("the amount", () -> text(checkstand, R.id.tv_price).equals("¥100"));

        PayTask.answerNextPayment("9000");
        pay(checkstand, R.id.rela_zhifubao);
        TestSupport.waitUntil("the payment", () -> shown(PaySuccessDialogView.class) != null);
        assertEquals("unpaid until the notify", 200.0, user.get("balance").getAsDouble(), 0.001);
        support.backend.area(OrderRoutes.class).paid(lastOrder().get("outTradeNo").getAsString());
        // paid applies the notify at once, so 200 + 100 = 300 is asserted without waiting.
        assertEquals(300.0, user.get("balance").getAsDouble(), 0.001);
        TestSupport.click(shown(PaySuccessDialogView.class).findViewById(R.id.btn_sure));
        assertTrue(checkstand.isFinishing());
    }
}
