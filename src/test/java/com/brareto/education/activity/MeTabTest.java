/*
 * Robolectric tests of the screens behind the My tab, with user 1 logged in before every test.
 * Each test opens a screen, waits for its asynchronous answer, acts through clicks and dialogs,
 * and then checks both the views and the backend's record of the user (me). That record shows what
 * the screen actually sent. Small helpers read text views, find a pager's page by its
 * FragmentPagerAdapter tag so that recreated screens can be checked, read list rows joined by
 * spaces, collect coupon names, confirm a points-shop exchange, and run the two-step SMS code
 * dialog.
 */
package com.brareto.education.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brareto.education.MainActivity;
import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.adapter.DuihuanListAdapter2;
import com.brareto.education.bean.UsableBean;
import com.brareto.education.fragment.MyFragment;
import com.brareto.education.fragment.MyFragmentTest;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.DelSureDialogView;
import com.brareto.education.view.NoneDuiHuanDialogView;
import com.brareto.education.view.PaySuccessDialogView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.OrderRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's screens with user 1 of the seed logged in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * The backend's live record of user 1, taken after login. Assertions on it check that the
     * server side changed, for example score, nickname, phone, coupons and collections.
     */
    private JsonObject me;

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen opens logged in as user 1 and me points at that
        // user.
        support.login("13800000001");
        me = support.backend.user(1);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The My tab, opened by MainActivity's 我的, once its summary has loaded. */
    private static MyFragment myTab() {
        // MainActivity is built with its default intent. Clicking 我的 moves the pager to the My
        // tab, and the adapter's item for the current position is taken as that tab. The wait for
        // the nickname 学员小明 ensures its summary answer has been shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.rl_mine));
        ViewPager pager = main.findViewById(R.id.vp_main);
        MyFragment my = (MyFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        TestSupport.waitUntil("the My tab's summary", () -> text(my.getView(), R.id.tv_name).equals("学员小明"));
        return my;
    }

    @Test
    public void myTabEntriesOpenTheirScreensOrTheLoginPrompt() {
        MyFragment tab = myTab();
        Activity host = tab.getActivity();
        View my = tab.getView();
        // entries and screens are parallel arrays read by the same index. Both 学习记录 (rela_xuexi)
        // and 已购 (rela_yigou) open XueXiRecoredActivity.
        int[] entries = {R.id.rela_person, R.id.rela_myfavorite, R.id.rela_jifeng, R.id.rela_huiyuan, R.id.rela_message,
                R.id.rela_yaoqing, R.id.rela_xuexi, R.id.rela_yigou, R.id.tv_qiandao, R.id.linear_youhuiquan,
                R.id.linear_mypoint, R.id.linear_myaccount, R.id.rela_set};
        Class<?>[] screens = {PersonInfoActivity.class, MyFavoriteActivity.class, PointsShopActivity.class, MemberActivity.class,
                MessageCenterActivity.class, InvitingActivity.class, XueXiRecoredActivity.class, XueXiRecoredActivity.class,
                SignInActivity.class, MyCouponActivity.class, MyPointActivity.class, MyAccountActivity.class, SetActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(my.findViewById(entries[i]));
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The account entry passes user 1's balance along as the string extra "price",
            // "200.0".
            if (screens[i] == MyAccountActivity.class) {
                assertEquals("200.0", intent.getStringExtra("price"));
            }
        }

        // With the stored userid cleared, the tab acts as logged out. The loop skips index 0
        // (个人信息) and the last entry (设置). Every other entry must start nothing and show a
        // DelSureDialogView prompt instead.
        SPUtils.put(host, "userid", "");
        for (int i = 1; i < entries.length - 1; i++) {
            TestSupport.click(my.findViewById(entries[i]));
            assertNull(shadowOf(host).getNextStartedActivity());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt instanceof DelSureDialogView && prompt.isShowing());
            prompt.dismiss();
        }
        // 设置 still opens while logged out, and 个人信息 goes straight to login without a prompt.
        TestSupport.click(my.findViewById(R.id.rela_set));
        assertEquals(SetActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(my.findViewById(R.id.rela_person));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Confirming a prompt's btn_sure leads to the login screen.
        TestSupport.click(my.findViewById(R.id.rela_jifeng));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** S2: 编辑 in the learning record (its "visible") leaves the My tab logged in. */
    @Test
    public void editingTheLearningRecordKeepsTheMyTabLoggedIn() {
        MyFragment tab = myTab();
        View my = tab.getView();
        TestSupport.click(my.findViewById(R.id.rela_xuexi));
        XueXiRecoredActivity record = Robolectric.buildActivity(XueXiRecoredActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        // 编辑 switches the record screen into edit mode, and its label reads 完成. The My tab must
        // still show the name rather than the login link.
        TestSupport.click(record.findViewById(R.id.tv_bianji));
        assertEquals("完成", text(record, R.id.tv_bianji));
        assertEquals(View.GONE, my.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void signInAddsPointsOnceADay() {
        // User 1 starts with 320 points. One sign-in adds 5, giving 325, marks the button 已签到, and
        // counts a first consecutive day.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.waitUntil("the sign-in info", () -> text(signIn, R.id.tv_jifeng).equals("320"));
        assertEquals("签到", text(signIn, R.id.tv_qiandao));
        TestSupport.click(signIn.findViewById(R.id.tv_qiandao));
        TestSupport.waitUntil("the sign-in", () -> text(signIn, R.id.tv_jifeng).equals("325"));
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(signIn, R.id.tv_qiandao));
        assertTrue(text(signIn, R.id.tv_days).startsWith("已连续签到1天"));

        // A second tap on the same day is refused by the server with a toast, and the stored score
        // stays 325.
        TestSupport.click(signIn.findViewById(R.id.tv_qiandao));
        TestSupport.waitUntil("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(325, me.get("score").getAsInt());
    }

    @Test
    public void changeNicknameAndBindANewPhone() {
        // The My tab is opened first, so its view can be checked afterwards for the renamed user.
        View my = myTab().getView();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        TestSupport.waitUntil("the person data", () -> text(info, R.id.tv_name).equals("学员小明"));
        assertEquals("13800000001", text(info, R.id.tv_phone));

        TestSupport.click(info.findViewById(R.id.rela_nicheng));
        // The nickname dialog's whole view is an EditText, so it is cast directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("小明同学");
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil("the new nickname", () -> text(info, R.id.tv_name).equals("小明同学"));
        assertEquals("小明同学", me.get("nickname").getAsString());
        TestSupport.waitUntil("the My tab's new nickname", () -> text(my, R.id.tv_name).equals("小明同学"));

        // step one: a code to the current phone; step two: one to the new phone
        TestSupport.click(info.findViewById(R.id.rela_phone));
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        enterCode(check, "13800000001");
        // The wait needs a dialog other than check, because the first dialog also has an et_phone
        // and would satisfy the test too early.
        TestSupport.waitUntil("the second step", () -> {
            View view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            return ShadowAlertDialog.getLatestAlertDialog() != check && view != null && view.findViewById(R.id.et_phone) != null;
        });
        enterCode(ShadowAlertDialog.getLatestAlertDialog(), "13900000009");
        TestSupport.waitUntil("the new phone", () -> text(info, R.id.tv_phone).equals("13900000009"));
        assertEquals("13900000009", me.get("phone").getAsString());
    }

    /** Issue 21: 我的 → 个人信息 → 头像; a cancelled pick changes nothing, a picked picture becomes the avatar. */
    @Test
    public void avatarFromThePicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.rl_mine));
        // The tab is taken from the fragment manager's attached fragments, so its view is the one
        // that later shows the new avatar.
        MyFragment myTab = (MyFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get();
        TestSupport.waitUntil("the My tab's summary", () -> text(myTab.getView(), R.id.tv_name).equals("学员小明"));
        TestSupport.click(myTab.getView().findViewById(R.id.rela_person));
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("the person data", () -> text(info, R.id.tv_name).equals("学员小明"));

        TestSupport.click(info.findViewById(R.id.rela_head));
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(info).receiveResult(picker, Activity.RESULT_CANCELED, null);

        TestSupport.click(info.findViewById(R.id.rela_head));
        // A 37×23 PNG is written in memory and served by the shadow content resolver for the
        // picked uri. A width of 37 then identifies the uploaded picture on screen.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture.toByteArray()));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // the first upload is the only one: the cancelled pick sent none
        TestSupport.waitUntil("the new picUrl", () -> me.get("picUrl").getAsString().equals(support.backend.url() + "/img/upload/1"));
        // Both the profile's image and the My tab's head must end up showing a 37-pixel-wide
        // bitmap.
        TestSupport.waitForPictures("the avatar on the profile and the My tab", () -> width(info.findViewById(R.id.image)) == 37
                && width(myTab.getView().findViewById(R.id.head)) == 37);
    }

    /** The width of the bitmap an ImageView shows (0 while Picasso loads, with none). */
    private static int width(ImageView view) {
        // Returns 0 for any drawable that is not a BitmapDrawable, including none, so the wait
        // keeps polling until the picture has loaded.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    /**
     * Types the phone, asks for a code, waits until the backend has recorded an SMS code for that
     * phone, and enters it before confirming. Both steps of the phone change use the same view
     * ids.
     */
    private void enterCode(AlertDialog dialog, String phone) {
        View view = shadowOf(dialog).getView();
        ((EditText) view.findViewById(R.id.et_phone)).setText(phone);
        TestSupport.click(view.findViewById(R.id.tv_getcode));
        TestSupport.waitUntil("the code", () -> support.backend.lastSmsCode(phone) != null);
        ((EditText) view.findViewById(R.id.et_code)).setText(support.backend.lastSmsCode(phone));
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void balanceAndTopUpAmounts() {
        // The balance comes from the "price" extra and is shown as given.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent().putExtra("price", "200.0")).setup().get();
        assertEquals("200.0", text(account, R.id.tv_price));
        // Each history row is the item's strings joined by spaces.
        TestSupport.waitUntil("the history", () -> rows(account).equals(Arrays.asList("充值 2024-05-01 10:00:00 +200.0")));
        GridView grid = account.findViewById(R.id.gridview);
        TestSupport.waitUntil("the amounts", () -> grid.getAdapter().getCount() == 3);
        // Grid items are String arrays whose element 0 is the label. Item 1 is the 100 top-up, and
        // clicking it starts the checkstand with tag "3" and id "2".
        assertEquals("充值100纯点", ((String[]) grid.getAdapter().getItem(1))[0]);
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(CheckstandActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("tag"));
        assertEquals("2", intent.getStringExtra("id"));

        // a paid top-up: 完成 shows the new balance
        CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, intent).setup().get();
        TestSupport.waitUntil("the amount", () -> text(checkstand, R.id.tv_price).equals("¥100"));
        // Sets the answer of the next PayTask payment before the test pays with Alipay
        // (rela_zhifubao).
        PayTask.answerNextPayment("9000");
        CheckstandActivityTest.pay(checkstand, R.id.rela_zhifubao);
        TestSupport.waitUntil("the payment", () -> CheckstandActivityTest.shown(PaySuccessDialogView.class) != null);
        List<JsonObject> orders = support.backend.area(OrderRoutes.class).orders;
        // The backend marks the newest order as paid by its outTradeNo. Only then does 完成 reload a
        // balance of 200 + 100 = 300.0.
        support.backend.area(OrderRoutes.class).paid(orders.get(orders.size() - 1).get("outTradeNo").getAsString());
        TestSupport.click(CheckstandActivityTest.shown(PaySuccessDialogView.class).findViewById(R.id.btn_sure));
        TestSupport.waitUntil("the new balance", () -> text(account, R.id.tv_price).equals("300.0"));
    }


    @Test
    public void couponsByState() {
        // The controller is kept so the screen can be recreated later. Each tab title carries its
        // state's count, and the wait is on tab 2 because the counts arrive together.
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class).setup();
        MyCouponActivity coupons = controller.get();
        TabLayout tab = coupons.findViewById(R.id.tab);
        TestSupport.waitUntil("the counts", () -> "已过期(1)".equals(String.valueOf(tab.getTabAt(2).getText())));
        assertEquals("未使用(1)", tab.getTabAt(0).getText());
        assertEquals("已使用(1)", tab.getTabAt(1).getText());
        ViewPager viewpager = coupons.findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("新人优惠券"), couponNames(viewpager, 0));
        viewpager.setCurrentItem(2);
        assertEquals(Arrays.asList("限时优惠券"), couponNames(viewpager, 2));
        // issue 31: the screen re-created by the system (a rotation) shows each state's coupons again
        ViewPager recreated = controller.recreate().get().findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("限时优惠券"), couponNames(recreated, 2));

        // issue 31.26: a pull whose first page comes back empty leaves no row of the old list
        me.getAsJsonArray("coupons").get(2).getAsJsonObject().addProperty("state", 2);
        View expired = page(recreated, 2);
        SmartRefreshLayout refresh = expired.findViewById(R.id.refresh);
        CourseListsTest.drag(refresh, 100, 700);
        // The test waits for the pull to end before counting, so the count reflects the empty
        // answer rather than the old rows.
        TestSupport.waitUntil("the empty page", () -> MyFragmentTest.pullEnded(refresh));
        assertEquals(0, ((ListView) expired.findViewById(R.id.listview)).getCount());
    }

    private static List<String> couponNames(ViewPager viewpager, int page) {
        // The wait returns true at the first attempt that finds rows. An attempt that finds none
        // adds nothing, so names holds exactly one attempt's rows.
        List<String> names = new ArrayList<>();
        TestSupport.waitUntil("the coupons", () -> {
            View view = page(viewpager, page);
            ListAdapter adapter = view == null ? null : ((ListView) view.findViewById(R.id.listview)).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                names.add(((UsableBean.PageBean.ListBean) adapter.getItem(i)).getName());
            }
            return !names.isEmpty();
        });
        return names;
    }

    /** The view of the pager's page as the screen's fragments hold it (the restored one after a re-creation), or null. */
    private static View page(ViewPager viewpager, int page) {
        // The pager's context is cast to FragmentActivity. This works because the pager is
        // inflated with its activity as context.
        Fragment fragment = ((FragmentActivity) viewpager.getContext()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + viewpager.getId() + ":" + page);
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void pointsAndTheirHistory() {
        MyPointActivity points = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        TestSupport.waitUntil("the points", () -> text(points, R.id.tv_jifeng).equals("320"));
        TestSupport.waitUntil("the history", () -> rows(points).equals(Arrays.asList("新用户注册 2024-05-01 10:00:00 +320")));
    }

    @Test
    public void pointsShopExchangesCouponsAndVipCoupons() {
        // The shop shows user 1's 320 points before the first exchange.
        PointsShopActivity shop = Robolectric.buildActivity(PointsShopActivity.class).setup().get();
        TestSupport.waitUntil("the score", () -> text(shop, R.id.tv_jifeng).equals("320"));
        // Item 0 of the coupon grid costs 100 points: 320 becomes 220. The new coupon is appended
        // as the user's fourth, with state 1.
        exchange(shop, 0);
        TestSupport.waitUntil("the coupon exchange", () -> text(shop, R.id.tv_jifeng).equals("220"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        JsonObject coupon = me.getAsJsonArray("coupons").get(3).getAsJsonObject();
        assertEquals("满50减5元券", coupon.get("name").getAsString());
        assertEquals(1, coupon.get("state").getAsInt());

        // text2 switches the grid to the VIP coupons, whose adapter is a DuihuanListAdapter2.
        TestSupport.click(shop.findViewById(R.id.text2));
        TestSupport.waitUntil("the VIP coupons", () -> ((GridView) shop.findViewById(R.id.gridview)).getAdapter() instanceof DuihuanListAdapter2);
        exchange(shop, 0);
        // The VIP coupon costs 200 points, leaving 20. It makes the user a VIP until seven days
        // from today.
        TestSupport.waitUntil("the VIP coupon exchange", () -> text(shop, R.id.tv_jifeng).equals("20"));
        assertEquals(1, me.get("vipFlag").getAsInt());
        assertEquals(LocalDate.now().plusDays(7).toString(), me.get("vipExpirationTime").getAsString());

        // With 20 points left, a third exchange is refused with a NoneDuiHuanDialogView, and the
        // score stays 20.
        exchange(shop, 0);
        TestSupport.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof NoneDuiHuanDialogView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, me.get("score").getAsInt());

        TestSupport.click(shop.findViewById(R.id.tv_right));
        Intent intent = shadowOf(shop).getNextStartedActivity();
        ForRecordActivity2 records = Robolectric.buildActivity(ForRecordActivity2.class, intent).setup().get();
        TestSupport.waitUntil("the exchange records", () -> rows(records).size() == 2);
        // The records come newest first. The two \S+ groups match the record's date and time.
        assertTrue(rows(records).get(0).matches("7天会员体验券 \\S+ \\S+ -200积分"));
    }

    /** Logged out (设置 → 退出登录), the shop's tabs switch without asking for a list. */
    @Test
    public void pointsShopTabsLoggedOut() {
        // The user logs out through 设置 → 退出登录, and the shop opens afterwards.
        TestSupport.click(Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.tv_logout));
        PointsShopActivity shop = Robolectric.buildActivity(PointsShopActivity.class).setup().get();
        TestSupport.click(shop.findViewById(R.id.text2));
        TestSupport.click(shop.findViewById(R.id.text));
        // After switching to text2 and back to text, the grid still has no adapter, so no list was
        // loaded.
        assertNull(((GridView) shop.findViewById(R.id.gridview)).getAdapter());
    }

    /** Taps 兑换 on the grid's item and confirms in the dialog. */
    private static void exchange(PointsShopActivity shop, int position) {
        GridView grid = shop.findViewById(R.id.gridview);
        TestSupport.waitUntil("the items", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > position);
        // The click goes to a freshly built row, so the test relies on the adapter attaching the
        // 兑换 listener in getView.
        TestSupport.click(grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_duihuan));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    @Test
    public void favouritesOpenDeleteOneAndAll() {
        // Page 0 lists the favourite courses, two of them, with the newest first.
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        ViewPager viewpager = favourites.findViewById(R.id.viewpager);
        View courses = ((Fragment) ((FragmentPagerAdapter) viewpager.getAdapter()).getItem(0)).getView();
        ListView list = courses.findViewById(R.id.listview1);
        TestSupport.waitUntil("the courses", () -> list.getAdapter().getCount() == 2);
        // newest first
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        assertEquals(AliyunPlayerSkinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("rid", 0));
        assertEquals("1", intent.getStringExtra("type"));

        TextView edit = favourites.findViewById(R.id.tv_bianji);
        TestSupport.click(edit);
        assertEquals("完成", edit.getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        // Deleting one row asks for confirmation. Afterwards the list has 1 row, edit mode ends,
        // and the user keeps 2 of the 3 collections.
        TestSupport.click(row.findViewById(R.id.tv_delete));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        TestSupport.waitUntil("the deletion", () -> list.getAdapter().getCount() == 1);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(2, me.getAsJsonArray("collections").size());

        TestSupport.click(edit);
        // 全部删除 removes only this page's courses. The one remaining collection has objectType 2.
        TestSupport.click(courses.findViewById(R.id.tv_delete_all));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        TestSupport.waitUntil("the empty list", () -> courses.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, me.getAsJsonArray("collections").size());
        assertEquals(2, me.getAsJsonArray("collections").get(0).getAsJsonObject().get("objectType").getAsInt());

        // issue 31.63: 编辑 → 全部删除 on the empty list sends nothing (the ids' substring threw)
        TestSupport.click(edit);
        TestSupport.click(courses.findViewById(R.id.tv_delete_all));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals(1, me.getAsJsonArray("collections").size());
        TestSupport.click(edit);
        // issue 31.74: a course favoured later shows on a pull, without the empty note
        me.getAsJsonArray("collections").add(JsonParser.parseString("{\"id\": 4, \"objectId\": 103, \"objectType\": 1, \"commodityId\": \"103\"}"));
        CourseListsTest.drag(courses.findViewById(R.id.refresh), 100, 700);
        TestSupport.waitUntil("the new favourite", () -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, courses.findViewById(R.id.empty).getVisibility());
    }

    /** S26: a loaded list is not in edit mode until 编辑 is tapped. */
    @Test
    public void favouritesLoadOutOfEditMode() {
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        ViewPager viewpager = controller.get().findViewById(R.id.viewpager);
        View courses = ((Fragment) ((FragmentPagerAdapter) viewpager.getAdapter()).getItem(0)).getView();
        ListView list = courses.findViewById(R.id.listview1);
        TestSupport.waitUntil("the courses", () -> list.getAdapter().getCount() == 2);
        // Loaded and not in edit mode, both 全部删除 and the row's delete button are hidden.
        assertEquals(View.GONE, courses.findViewById(R.id.tv_delete_all).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).getVisibility());
        // issue 31.46: the screen re-created by the system (a rotation) lists the same kinds
        viewpager = controller.recreate().get().findViewById(R.id.viewpager);
        // After recreation, page 0 must hold 2 courses and page 1 one item of kind 2: expected is
        // 2 - i.
        for (int i = 0; i < 2; i++) {
            ListView kind = page(viewpager, i).findViewById(R.id.listview1);
            int expected = 2 - i;
            TestSupport.waitUntil("the favourites of kind " + (i + 1), () -> kind.getAdapter().getCount() == expected);
        }
    }

    @Test
    public void inviteLinkAndInvitees() {
        // The link is the backend's url followed by the register path with inviterId 1, so it is
        // waited on as a whole.
        InvitingActivity inviting = Robolectric.buildActivity(InvitingActivity.class).setup().get();
        TestSupport.waitUntil("the link", () -> text(inviting, R.id.tv_link).equals(support.backend.url() + "/register?inviterId=1"));
        TestSupport.waitUntil("the invitees", () -> rows(inviting).equals(Arrays.asList("学员小红 138****0002 2024-05-02 09:00:00")));
    }

    @Test
    public void userAndActivityNotices() {
        // tag "1" opens the user notices and tag "2" the activity notices. Each has its own title
        // and list.
        InformActivity user = Robolectric.buildActivity(InformActivity.class,
                new Intent().putExtra("tag", "1")).setup().get();
        assertEquals("用户通知", text(user, R.id.tv_title_name));
        TestSupport.waitUntil("the user notices", () -> rows(user).equals(Arrays.asList(
                "积分到账 签到获得 5 积分 2024-05-22 08:00:00", "购买成功 您已购买《管理者的第一课》 2024-05-21 12:00:00")));
        InformActivity activity = Robolectric.buildActivity(InformActivity.class,
                new Intent().putExtra("tag", "2")).setup().get();
        assertEquals("活动通知", text(activity, R.id.tv_title_name));
        TestSupport.waitUntil("the activity notices", () -> rows(activity).equals(
                Arrays.asList("618 学习节 全场课程八折，会员再享九折 2024-05-20 09:00:00")));
    }

    /** The rows of the screen's list, each "name detail value". */
    private static List<String> rows(Activity activity) {
        // Reads the adapter once without waiting and joins each item's String array with spaces.
        // Callers therefore call it inside waitUntil.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.join(" ", (String[]) adapter.getItem(i)));
        }
        return rows;
    }
}
