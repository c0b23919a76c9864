/*
 * Runs a checkout screen for three purchase kinds chosen by the "tag" extra: "1" pays for a
 * ConfirmAnOrderBean order, "2" buys a VIP config and "3" buys a money config. onCreate reads the
 * extras and fires a request that fills the name and price. The payment rows keep one of check1
 * (balance), check2 (Alipay) or check3 (WeChat) checked, and btn_ok opens a confirm dialog whose
 * callback sends the order request. onNext routes each response by method name and starts a WeChat
 * PayReq or an Alipay PayTask; Alipay results return through mHandler, and the success dialog
 * posts RxBus events and closes the screen. The checkboxes are read again when a response arrives,
 * so the payment branch follows the selection at that moment.
 */
package com.brareto.education.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.CreateGoodsOrderApi;
import com.brareto.education.api.PayForBuyVipApi;
import com.brareto.education.api.PayMoneyInfoApi;
import com.brareto.education.api.PayMoneyShowApi;
import com.brareto.education.api.PayShowForBuyVipApi;
import com.brareto.education.api.QueryMySynDataApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.ConfirmAnOrderBean;
import com.brareto.education.bean.MyFragmentBean;
import com.brareto.education.bean.PayResult;
import com.brareto.education.bean.PaytypeForWeixin;
import com.brareto.education.bean.WeixinBean;
import com.brareto.education.bean.ZhiFuBaoBean;
import com.brareto.education.utlis.Arith;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.PaySuccessDialogView;
import com.brareto.education.view.PaySureDialogView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class CheckstandActivity extends BaseActivity {

    /**
     * The message code that Alipay result messages carry to mHandler; handleMessage ignores any
     * other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.check1)
    CheckBox check1;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_shengyu)
    TextView tvShengyu;
    @BindView(R.id.rela_yue)
    RelativeLayout relaYue;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.check2)
    CheckBox check2;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.rela_zhifubao)
    RelativeLayout relaZhifubao;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.check3)
    CheckBox check3;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rela_weixin)
    RelativeLayout relaWeixin;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.text3)
    TextView text3;
    private Gson gson;
    private QueryMySynDataApi queryMySynDataApi;
    private HttpManager manager;
    private MyFragmentBean myFragmentBean;
    private PayMoneyInfoApi payMoneyInfoApi;
    private PayForBuyVipApi payForBuyVipApi;
    private PayShowForBuyVipApi payShowForBuyVipApi;
    private PayMoneyShowApi payMoneyShowApi;
    /**
     * Used both to create msgApi and to register with the WeChat SDK in onCreate.
     */
    private String appid = "YOUR_WECHAT_APP_ID";
    private IWXAPI msgApi;
    private ZhiFuBaoBean zhiFuBaoBean;
    private WeixinBean weixinBean;
    private PaytypeForWeixin paytypeForWeixin;
    private PaySureDialogView paySureDialogView;
    private PaySuccessDialogView paySuccessDialogView;
    private Subscription rxSubscription;
    /**
     * Set only in the tag "1" branch of onCreate; the tag "1" confirm path reads it, so it stays
     * null for the other tags.
     */
    private ConfirmAnOrderBean.DataBean confirmAnOrderBean;
    private CreateGoodsOrderApi createGoodsOrderApi;
    /**
     * Taken from the "position" extra with a default of 0; zero means no coupon, so userCouponId
     * and couponDiscount are left out or sent as "0".
     */
    private int yid;
    /**
     * Sent as couponDiscount only when yid is non-zero.
     */
    private double zhekou;
    private String id;
    /**
     * The payable amount for tag "1", stripped of its label, currency sign and spaces before it is
     * shown in tvPrice.
     */
    private String yingfu;
    /**
     * A copy of the "tag" extra that the success dialog callback reads to choose which events to
     * post.
     */
    private String tag;


    /**
     * Built on the thread that constructs the activity, which is the main thread. handleMessage
     * therefore runs there, so the toast and dialog calls for an Alipay result, which comes from a
     * background thread, happen on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned in the pay thread, so this
                    // unchecked cast holds for every SDK_PAY_FLAG message sent here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "状态ma:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful Alipay payment ends here; tapping the dialog then posts the
                        // RxBus events and finishes, as set up in onCreate.
                        paySuccessDialogView.show();
                    } else {
                        Toast.makeText(CheckstandActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched, and the APIs and dialogs
        // must exist before the tag branches below fire requests or attach listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkstand);
        ButterKnife.bind(this);
        manager = new HttpManager(this, this);
        gson = new Gson();
        msgApi = WXAPIFactory.createWXAPI(this, appid);
        msgApi.registerApp(appid);
        queryMySynDataApi = new QueryMySynDataApi();
        payMoneyInfoApi = new PayMoneyInfoApi();
        payForBuyVipApi = new PayForBuyVipApi();
        payShowForBuyVipApi = new PayShowForBuyVipApi();
        payMoneyShowApi = new PayMoneyShowApi();
        createGoodsOrderApi = new CreateGoodsOrderApi();
        paySureDialogView = new PaySureDialogView(this, true, true);
        // The dialog receives the same "tag" extra that is stored in tag on the next line.
        paySuccessDialogView = new PaySuccessDialogView(this, true, true, getIntent().getStringExtra("tag"));
        tag = getIntent().getStringExtra("tag");

        // The VIP branch hides the order-number and balance rows, so only Alipay or WeChat can be
        // picked. It asks for the price display with userId and vipConfigId, and onNext fills
        // tvName and tvPrice from the reply.
        if (getIntent().getStringExtra("tag").equals("2")) {//vip
            text2.setVisibility(View.GONE);
            tvOrdernum.setVisibility(View.GONE);
            relaYue.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.get("userid", "").toString());
            map.put("vipConfigId", getIntent().getStringExtra("id"));
            payShowForBuyVipApi.setAll(gson.toJson(map));
            manager.doHttpDeal(payShowForBuyVipApi);
        } else if (getIntent().getStringExtra("tag").equals("3")) {//纯点
            text2.setVisibility(View.GONE);
            tvOrdernum.setVisibility(View.GONE);
            relaYue.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("moneyConfigId", getIntent().getStringExtra("id"));
            payMoneyShowApi.setAll(gson.toJson(map));
            manager.doHttpDeal(payMoneyShowApi);
        } else if (getIntent().getStringExtra("tag").equals("1")) {//课程
            // The order bean arrives as a Parcelable; the title is shown only when it is non-null,
            // otherwise tvName keeps its layout text.
            confirmAnOrderBean = getIntent().getParcelableExtra("bean");
            if (confirmAnOrderBean.getTitle() != null) {
                tvName.setText(confirmAnOrderBean.getTitle());
            }

            Map<String, Object> map = new HashMap<>();
            // This branch reads the "id" preference as an Integer, while the others send the
            // "userid" preference as a String; an empty or non-numeric stored value makes
            // Integer.valueOf throw.
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            queryMySynDataApi.setAll(gson.toJson(map));
            manager.doHttpDeal(queryMySynDataApi);

            // These steps strip the display text down to a number, for example "应付金额：￥ 12.5"
            // becomes "12.5", which is then shown and later sent as totalAmount.
            yingfu = getIntent().getStringExtra("yingfu").replace("应付金额：", "");
            yingfu = yingfu.replace("￥", "");
            yingfu = yingfu.replace(" ", "");
            // Only the exact text "0.0" hides the Alipay and WeChat rows, leaving balance as the
            // only choice; "0" or "0.00" would keep them visible.
            if (yingfu.equals("0.0")) {
                relaWeixin.setVisibility(View.GONE);
                relaZhifubao.setVisibility(View.GONE);
            }
            tvPrice.setText(yingfu);
            yid = getIntent().getIntExtra("position", 0);
            zhekou = getIntent().getDoubleExtra("zhekou", 0);
        }


        // Every tag posts "refresh" before closing. Tag "1" also posts "finish", which this
        // activity's own subscriber answers too, so other subscribers to that event close along
        // with it.
        paySuccessDialogView.setOnClick(new PaySuccessDialogView.OnClick() {
            @Override
            public void onClick(String s) {
                if (tag.equals("1")) {
                    RxBus.getInstance().post(new RxBusEvent("refresh", ""));
                    RxBus.getInstance().post(new RxBusEvent("finish", ""));
                    finish();
                } else if (tag.equals("2")) {
                    RxBus.getInstance().post(new RxBusEvent("refresh", ""));
                    finish();
                } else if (tag.equals("3")) {
                    RxBus.getInstance().post(new RxBusEvent("refresh", ""));
                    finish();
                }
            }
        });
        // The confirm dialog is the only place that sends a payment request; btn_ok shows it only
        // once a payment type is checked.
        paySureDialogView.setOnClick(new PaySureDialogView.OnClick() {
            @Override
            public void onClick(String s) {
                paySureDialogView.dismiss();
                if (getIntent().getStringExtra("tag").equals("1")) {//课程
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.get("userid", "").toString());
                    // The coupon id is sent only when one was passed in; zero means no coupon.
                    if (yid != 0) {
                        map.put("userCouponId", yid);
                    }
                    String chajia = "" + Arith.sub(getIntent().getDoubleExtra("chajia", 0),
                            confirmAnOrderBean.getOriginalPrice());
                    map.put("body", confirmAnOrderBean.getTitle());
                    map.put("originalPrice", String.valueOf(confirmAnOrderBean.getOriginalPrice()));
                    // totalAmount comes from the price text rather than the bean, so for tag "1"
                    // it is the stripped amount such as "12.5".
                    map.put("totalAmount", tvPrice.getText().toString());

                    // payType is 1 for balance, 2 for Alipay and 3 for WeChat, matching the rows
                    // that check each box; the first checked box wins, and onViewClicked keeps
                    // only one checked.
                    if (check1.isChecked()) {
                        map.put("payType", 1);
                    } else if (check2.isChecked()) {
                        map.put("payType", 2);
                    } else if (check3.isChecked()) {
                        map.put("payType", 3);
                    }
                    // A "type" extra of "1" maps to tradeType 3 and anything else maps to 4.
                    if (getIntent().getStringExtra("type").equals("1")) {
                        map.put("tradeType", 3);
                    } else {
                        map.put("tradeType", 4);
                    }
                    map.put("payChannel", 2);

                    // The bean's member discount is sent only when getIsVip is non-zero; otherwise
                    // "0" is sent, and both discounts travel as strings.
                    if (confirmAnOrderBean.getIsVip() != 0) {
                        map.put("memberDiscount", String.valueOf(confirmAnOrderBean.getMemberDiscount()));
                    } else {
                        map.put("memberDiscount", "0");
                    }
                    if (yid != 0) {
                        map.put("couponDiscount", String.valueOf(zhekou));
                    } else {
                        map.put("couponDiscount", "0");
                    }
                    map.put("commodityId", confirmAnOrderBean.getCommodityId());
                    map.put("spbillCreateIp", "192.168.0.67");
                    createGoodsOrderApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(createGoodsOrderApi);
                } else if (getIntent().getStringExtra("tag").equals("3")) {//纯点
                    // The balance row is hidden again before the money config request is sent.
                    relaYue.setVisibility(View.GONE);

                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.get("userid", "").toString());
                    if (check1.isChecked()) {
                        map.put("payType", 1);
                    } else if (check2.isChecked()) {
                        map.put("payType", 2);
                    } else if (check3.isChecked()) {
                        map.put("payType", 3);
                    }
                    map.put("payChannel", 2);
                    map.put("moneyConfigId", getIntent().getStringExtra("id"));
                    payMoneyInfoApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(payMoneyInfoApi);
                } else if (getIntent().getStringExtra("tag").equals("2")) {//vip
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.get("userid", "").toString());
                    if (check1.isChecked()) {
                        map.put("payType", 1);
                    } else if (check2.isChecked()) {
                        map.put("payType", 2);
                    } else if (check3.isChecked()) {
                        map.put("payType", 3);
                    }
                    map.put("payChannel", 2);
                    map.put("vipConfigId", getIntent().getStringExtra("id"));
                    payForBuyVipApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(payForBuyVipApi);
                }
            }
        });

        // This subscription lasts until onDestroy. A "finish" event closes the screen and a "show"
        // event opens the success dialog, which is the only way a WeChat payment reaches that
        // dialog here, since sendReq returns no payment result to this class.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("finish")) {
                    finish();
                }
                if (rxBusEvent.getId().equals("show")) {
                    paySuccessDialogView.show();
                }
            }
        });
    }

    /**
     * Responses are matched by comparing method with each API's getMethod in separate if blocks,
     * so every block whose method matches runs.
     */
    @Override
    public void onNext(String response, String method) {
        super.onNext(response, method);
        if (method.equals(payShowForBuyVipApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On code "0" the order info and amount are shown, and the price is prefixed with "¥";
            // btn_ok later passes that text to the confirm dialog.
            if (jsonObject.optString("code").equals("0")) {
                tvName.setText(jsonObject.optString("orderInfo"));
                tvPrice.setText("¥" + jsonObject.optString("amount"));
            }
        }
        if (method.equals(queryMySynDataApi.getMethod())) {
            myFragmentBean = gson.fromJson(response, MyFragmentBean.class);
            // The balance is shown beside the balance row so the user can judge whether balance
            // payment is possible.
            tvShengyu.setText("(剩余" + myFragmentBean.getBalance() + "纯点）");

        }
        if (method.equals(payMoneyShowApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject.optString("code").equals("0")) {
                tvName.setText(jsonObject.optString("orderInfo"));
                tvPrice.setText("¥" + jsonObject.optString("amount"));
            }
        }
        // VIP and money config payments share one reply shape, with the signed parameters under
        // getPayParam.
        if (method.equals(payMoneyInfoApi.getMethod()) || method.equals(payForBuyVipApi.getMethod())) {
            if (check3.isChecked()) {
                weixinBean = gson.fromJson(response, WeixinBean.class);
                // Each field of the server's signed parameters is copied unchanged into the
                // PayReq, and extData is a fixed string; sendReq hands the request to the WeChat
                // app.
                Utils.showTs("获取订单中...");
                PayReq req = new PayReq();
                req.appId = weixinBean.getPayParam().getAppid();
                req.partnerId = weixinBean.getPayParam().getPartnerid();
                req.prepayId = weixinBean.getPayParam().getPrepay_id();
                req.nonceStr = weixinBean.getPayParam().getNoncestr();
                req.timeStamp = weixinBean.getPayParam().getTimestamp();
                req.packageValue = weixinBean.getPayParam().getPackageValue();
                req.sign = weixinBean.getPayParam().getSign();
                req.extData = "app data";
                msgApi.sendReq(req);
            } else if (check2.isChecked()) {
                // For Alipay the signed order string is getPayParam().getBody(). With balance
                // checked, neither branch runs and this reply does nothing.
                zhiFuBaoBean = gson.fromJson(response, ZhiFuBaoBean.class);
                // 在子线程中发起支付宝支付，结果通过 mHandler 返回
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(CheckstandActivity.this);
                        // payV2 blocks until the Alipay flow ends, which is why this runs on its
                        // own thread; its result map becomes the message object.
                        Map<String, String> result = alipay.payV2(zhiFuBaoBean.getPayParam().getBody(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }

        if (method.equals(createGoodsOrderApi.getMethod())) {
            // The order reply is parsed once and carries both a WeChat signature block and an
            // Alipay order string; the checked box decides which one is used.
            paytypeForWeixin = gson.fromJson(response, PaytypeForWeixin.class);
            if (check3.isChecked()) {
                Utils.showTs("获取订单中...");
                PayReq req = new PayReq();
                req.appId = paytypeForWeixin.getWechatpaySign().getAppid();
                req.partnerId = paytypeForWeixin.getWechatpaySign().getPartnerid();
                req.prepayId = paytypeForWeixin.getWechatpaySign().getPrepay_id();
                req.nonceStr = paytypeForWeixin.getWechatpaySign().getNoncestr();
                req.timeStamp = paytypeForWeixin.getWechatpaySign().getTimestamp();
                req.packageValue = paytypeForWeixin.getWechatpaySign().getPackageValue();
                req.sign = paytypeForWeixin.getWechatpaySign().getSign();
                req.extData = "app data";
                msgApi.sendReq(req);
            } else if (check2.isChecked()) {
                // 在子线程中发起支付宝支付，结果通过 mHandler 返回
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(CheckstandActivity.this);
                        // Unlike the VIP and money config paths, the Alipay order string here is
                        // read directly from getAlipaySign.
                        Map<String, String> result = alipay.payV2(paytypeForWeixin.getAlipaySign(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (check1.isChecked()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject.optString("code").equals("0")) {
                    paySuccessDialogView.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops later "finish" or "show" events from touching this
        // activity after it is destroyed.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * The row clicks act like radio buttons, leaving exactly one of the three checkboxes checked.
     */
    @OnClick({R.id.btn_ok, R.id.iv_left, R.id.rela_weixin, R.id.rela_yue, R.id.rela_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (check1.isChecked() || check2.isChecked() || check3.isChecked()) {
                    paySureDialogView.show();
                    // The dialog is shown first and then given the price text with every "-"
                    // removed, for example "¥12.5" or "12.5" as tvPrice currently holds.
                    paySureDialogView.setData(tvPrice.getText().toString().replace("-", ""));
                } else {
                    Utils.showTs("请选择支付方式");
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_weixin:
                check1.setChecked(false);
                check2.setChecked(false);
                check3.setChecked(true);
                break;
            case R.id.rela_yue:
                check1.setChecked(true);
                check2.setChecked(false);
                check3.setChecked(false);
                break;
            case R.id.rela_zhifubao:
                check1.setChecked(false);
                check2.setChecked(true);
                check3.setChecked(false);
                break;
        }
    }
}
