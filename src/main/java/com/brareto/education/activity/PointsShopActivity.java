/*
 * Shows the user's points balance and a grid of items that can be bought with points, in two tabs:
 * ordinary coupons (flag 1) and membership coupons (flag 2). onCreate builds the request objects
 * and dialogs, sends the balance request and the current tab's list request, and subscribes to
 * RxBus so a "refresh" event repeats them. Every response returns through onNext, which dispatches
 * on the request's method name; list responses replace the grid adapter, and tapping an item opens
 * a confirm dialog whose callback sends the exchange request. A successful exchange triggers a new
 * balance request, while code "2" shows noneDuiHuanDialogView.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.DuihuanListAdapter;
import com.brareto.education.adapter.DuihuanListAdapter2;
import com.brareto.education.api.CouponByScoreApi;
import com.brareto.education.api.CouponListCanConvertApi;
import com.brareto.education.api.UserScoreApi;
import com.brareto.education.api.VipCouponByScoreApi;
import com.brareto.education.api.VipCouponListCanConvertApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.ConvertBean;
import com.brareto.education.bean.UserScoreBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.HuiYuanDuiHuanDialogView;
import com.brareto.education.view.NoneDuiHuanDialogView;
import com.brareto.education.view.YouHuiQuanDuiHuanDialogView;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class PointsShopActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_jifeng)
    TextView tvJifeng;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.text2)
    TextView text2;
    private UserScoreApi userScoreApi;
    private CouponListCanConvertApi couponListCanConvertApi;
    private VipCouponListCanConvertApi vipCouponListCanConvertApi;
    private CouponByScoreApi couponByScoreApi;
    private VipCouponByScoreApi vipCouponByScoreApi;
    private HttpManager manager;
    /**
     * Selects the tab: 1 for the coupon list and coupon dialog, 2 for the membership list and
     * dialog. It starts at 1, changes only in onViewClicked, and is also passed to both adapters.
     */
    private int flag = 1;
    private Gson gson;
    private DuihuanListAdapter duihuanListAdapter;
    private DuihuanListAdapter2 duihuanListAdapter2;
    private Subscription subscription;
    private YouHuiQuanDuiHuanDialogView youHuiQuanDuiHuanDialogView;
    private HuiYuanDuiHuanDialogView huiYuanDuiHuanDialogView;
    private NoneDuiHuanDialogView noneDuiHuanDialogView;
    private ConvertBean convertBean;
    private UserScoreBean userScoreBean;
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_shop);
        ButterKnife.bind(this);
        userScoreApi = new UserScoreApi();
        couponListCanConvertApi = new CouponListCanConvertApi();
        vipCouponListCanConvertApi = new VipCouponListCanConvertApi();
        couponByScoreApi = new CouponByScoreApi();
        vipCouponByScoreApi = new VipCouponByScoreApi();
        gson = new Gson();
        manager = new HttpManager(this, this);
        // The guard tests the "userid" key, but the body uses the "id" key, and Integer.valueOf
        // throws NumberFormatException if "id" is empty or not numeric. The requests below are
        // sent even when the guard fails, without setAll having been called here.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map map = new HashMap();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            // The same body, e.g. {"userId":42}, serves all three requests; Gson writes the
            // Integer as a JSON number.
            userScoreApi.setAll(gson.toJson(map));
            couponListCanConvertApi.setAll(gson.toJson(map));
            vipCouponListCanConvertApi.setAll(gson.toJson(map));

        }
        manager.doHttpDeal(userScoreApi);
        // flag is still 1 here, so at startup only the coupon list is requested.
        if (flag == 1) {
            manager.doHttpDeal(couponListCanConvertApi);
        } else if (flag == 2) {
            manager.doHttpDeal(vipCouponListCanConvertApi);
        }
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        noneDuiHuanDialogView = new NoneDuiHuanDialogView(this, true, true);
        youHuiQuanDuiHuanDialogView = new YouHuiQuanDuiHuanDialogView(this, true, true);
        huiYuanDuiHuanDialogView = new HuiYuanDuiHuanDialogView(this, true, true);
        // Confirming a coupon dismisses the dialog first and then sends {"userId","couponId"}. The
        // id arrives as a string, and Integer.valueOf throws if it is not numeric. No request is
        // sent when "userid" is empty.
        youHuiQuanDuiHuanDialogView.setOnClick(new YouHuiQuanDuiHuanDialogView.OnClick() {
            @Override
            public void onClick(String id) {
                youHuiQuanDuiHuanDialogView.dismiss();
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    Map map = new HashMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("couponId", Integer.valueOf(id));
                    couponByScoreApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(couponByScoreApi);
                }
            }
        });
        // The membership callback builds {"userId","vipCouponId"} and sends it with no login
        // check.
        huiYuanDuiHuanDialogView.setOnClick(new HuiYuanDuiHuanDialogView.OnClick() {
            @Override
            public void onClick(String id) {
                huiYuanDuiHuanDialogView.dismiss();
                Map map = new HashMap();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("vipCouponId", Integer.valueOf(id));
                vipCouponByScoreApi.setAll(gson.toJson(map));
                manager.doHttpDeal(vipCouponByScoreApi);
            }
        });
        // Any RxBusEvent whose id is "refresh" repeats the startup requests: the balance plus the
        // current tab's list. The Subscription is kept so onDestroy can stop the bus from calling
        // into this activity after it is gone.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("refresh")) {
                    if (!SPUtils.get("userid", "").toString().equals("")) {
                        Map map = new HashMap();
                        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                        userScoreApi.setAll(gson.toJson(map));
                        couponListCanConvertApi.setAll(gson.toJson(map));

                        vipCouponListCanConvertApi.setAll(gson.toJson(map));
                    }
                    manager.doHttpDeal(userScoreApi);
                    if (flag == 1) {
                        manager.doHttpDeal(couponListCanConvertApi);
                    } else if (flag == 2) {
                        manager.doHttpDeal(vipCouponListCanConvertApi);
                    }
                }
            }
        });
    }

    /**
     * mothead names the request that produced resulte, so each block matches one Api's
     * getMethod(). super.onNext runs first. The blocks are separate ifs, and only one matches as
     * long as the method names differ.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);
        if (mothead.equals(couponByScoreApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Code "0" means success, and the balance is requested again so the header shows the
            // lower score. Code "2" shows the none dialog, and any other code is ignored.
            if (jsonObject.optString("code").equals("0")) {
                Utils.showTs("兑换成功");
                Map map = new HashMap();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                userScoreApi.setAll(gson.toJson(map));
                manager.doHttpDeal(userScoreApi);
            } else if (jsonObject.optString("code").equals("2")) {
                noneDuiHuanDialogView.show();
            }

        }
        if (mothead.equals(vipCouponByScoreApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Handled like the coupon exchange, except that no toast is shown on success.
            if (jsonObject.optString("code").equals("0")) {
                Map map = new HashMap();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                userScoreApi.setAll(gson.toJson(map));
                manager.doHttpDeal(userScoreApi);

            } else if (jsonObject.optString("code").equals("2")) {
                noneDuiHuanDialogView.show();
            }
        }
        if (mothead.equals(userScoreApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject.optString("code").equals("0")) {
                // myScore is read as a double and truncated toward zero, so 120.9 shows as "120";
                // a missing key gives NaN, which the cast turns into 0.
                tvJifeng.setText((int) jsonObject.optDouble("myScore") + "");

            }
        }
        if (mothead.equals(couponListCanConvertApi.getMethod())) {
            // The item-click listener reads the userScoreBean field at tap time, so a later list
            // response changes which item a position refers to.
            userScoreBean = gson.fromJson(resulte, UserScoreBean.class);
            duihuanListAdapter = new DuihuanListAdapter(this, userScoreBean.getData(), flag);
            gridview.setAdapter(duihuanListAdapter);
            duihuanListAdapter.setOnAdapterClickListener(new DuihuanListAdapter.OnAdapterClickListener() {
                @Override
                public void onClick(int position) {
                    // The dialog is shown before setData fills it with the tapped item.
                    youHuiQuanDuiHuanDialogView.show();
                    youHuiQuanDuiHuanDialogView.setData(userScoreBean.getData().get(position));
                }
            });
        }
        // Uses the same pattern as the coupon list, with ConvertBean and DuihuanListAdapter2
        // feeding huiYuanDuiHuanDialogView.
        if (mothead.equals(vipCouponListCanConvertApi.getMethod())) {
            convertBean = gson.fromJson(resulte, ConvertBean.class);
            duihuanListAdapter2 = new DuihuanListAdapter2(this, convertBean.getData(), flag);
            gridview.setAdapter(duihuanListAdapter2);
            duihuanListAdapter2.setOnAdapterClickListener(new DuihuanListAdapter2.OnAdapterClickListener() {
                @Override
                public void onClick(int position) {
                    huiYuanDuiHuanDialogView.show();
                    huiYuanDuiHuanDialogView.setData(convertBean.getData().get(position));
                }
            });
        }
    }

    /**
     * One handler serves the five ids in the annotation; tv_right opens ForRecordActivity2 with
     * the extra "tag" set to "1".
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.text, R.id.text2, R.id.tv_mypoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_mypoint:
                Intent intent = new Intent();
                // getLocalClassName() is relative to the package, so this intent names no
                // component, nothing resolves and MyPointActivity is started.
                intent.setClassName(getPackageName(), getLocalClassName());
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    startActivity(new Intent(this, MyPointActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, ForRecordActivity2.class).putExtra("tag", "1"));
                break;
            // The selected tab label becomes 17sp dark and the other 13sp grey. Then the list for
            // the new tab is requested, unless logged out. setTextSize(float) uses sp units.
            case R.id.text:
                text.setTextSize(17);
                text.setTextColor(Color.parseColor("#ff262626"));
                text2.setTextSize(13);
                text2.setTextColor(Color.parseColor("#ff999999"));
                // flag is set before the login check, so the tab stays selected even when no
                // request goes out, and a later refresh event asks for this tab's list.
                flag = 1;
                if (SPUtils.get("userid", "").toString().equals("")) {
                    break;
                }
                Map map = new HashMap();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                couponListCanConvertApi.setAll(gson.toJson(map));
                manager.doHttpDeal(couponListCanConvertApi);

                break;
            case R.id.text2:
                text2.setTextSize(17);
                text2.setTextColor(Color.parseColor("#ff262626"));
                text.setTextSize(13);
                text.setTextColor(Color.parseColor("#ff999999"));
                flag = 2;
                if (SPUtils.get("userid", "").toString().equals("")) {
                    break;
                }
                Map map2 = new HashMap();
                map2.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                vipCouponListCanConvertApi.setAll(gson.toJson(map2));
                manager.doHttpDeal(vipCouponListCanConvertApi);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription is assigned in onCreate, so it is non-null here; unsubscribing detaches the
        // RxBus listener.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
