/*
 * Shows one item's order details and works out what the user pays. onCreate reads the item id and
 * type from the intent and, when a user id is stored, requests the details. onNext handles two
 * replies, told apart by method name: the details reply fills prices, member saving and coupon
 * count, then sends a calculate request with no coupon, and each calculate reply rewrites the
 * payable and discount lines. Picking a coupon resends the calculate request with that coupon's
 * amount, paying hands the details, the chosen coupon and the displayed payable text to
 * CheckstandActivity, and an RxBus "finish" event closes the screen.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.CalculateGoodsOrderApi;
import com.brareto.education.api.ConfirmGoodsOrderApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.ConfirmAnOrderBean;
import com.brareto.education.utlis.Arith;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.YouHuiQuanDialogView;
import com.brareto.education.view.YouhuiquanSureDialogView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class ConfirmAnOrderActivity extends BaseActivity {

    private ConfirmGoodsOrderApi confirmGoodsOrderApi;
    private Gson gson;
    private HttpManager manager;
    /**
     * Item id from the intent, 0 when the extra is absent.
     */
    private int id;
    /**
     * Kept as a string: it is parsed with Integer.valueOf for the request and passed on unchanged
     * to the checkout screen.
     */
    private String type;
    private ConfirmAnOrderBean confirmAnOrderBean;
    private YouHuiQuanDialogView youHuiQuanDialogView;
    /**
     * Index into the coupon list of the last picked coupon; it is only used to redraw the coupon
     * labels.
     */
    private int couponPosition;
    /**
     * zhekou and yid hold the picked coupon's amount and id, stay 0 until a coupon is chosen, and
     * tv_topay passes them on as they are.
     */
    private double zhekou;
    private int yid;
    private CalculateGoodsOrderApi calculateGoodsOrderApi;
    private YouhuiquanSureDialogView youhuiquanSureDialogView;

    /**
     * Held so onDestroy can stop the RxBus events.
     */
    private Subscription rxSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_an_order);
        ButterKnife.bind(this);
        confirmGoodsOrderApi = new ConfirmGoodsOrderApi();
        calculateGoodsOrderApi = new CalculateGoodsOrderApi();
        gson = new Gson();
        manager = new HttpManager(this, this);
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        // Without a stored userid no request is sent, confirmAnOrderBean stays null, and the
        // screen keeps its layout defaults.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map<String, Object> map = new HashMap<>();
            // The user id comes from the "id" key, and both it and type must be integer strings,
            // since Integer.valueOf throws otherwise.
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            map.put("objectId", id);
            map.put("objectType", Integer.valueOf(type));
            confirmGoodsOrderApi.setAll(gson.toJson(map));
            manager.doHttpDeal(confirmGoodsOrderApi);

        }
        // Both dialogs are built once here and reused on every show.
        youhuiquanSureDialogView = new YouhuiquanSureDialogView(this, true, true);
        youHuiQuanDialogView = new YouHuiQuanDialogView(this, true, true);
        // Any RxBusEvent whose id is "finish" closes this screen, whichever screen posts it.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent event) {
                        if (event.getId().equals("finish")){
                            finish();
                        }

                    }
                });
    }

    @Override
    public void onNext(String result, String method) {
        super.onNext(result, method);
        // Both replies arrive here, and the method name of each api object picks the branch; the
        // two ifs are checked independently.
        if (method.equals(confirmGoodsOrderApi.getMethod())) {
            confirmAnOrderBean = gson.fromJson(result, ConfirmAnOrderBean.class);
            Picasso.with(this).load(confirmAnOrderBean.getData().getImgUrl()).into(image);
            tvName.setText(confirmAnOrderBean.getData().getTitle());
            // Type 1 keeps the tip text from the layout and only restyles it, while any other type
            // also replaces the text.
            if (confirmAnOrderBean.getData().getObjectType() == 1) {
                tvTip.setBackgroundResource(R.drawable.border_corners_kecheng);
                tvTip.setTextColor(Color.parseColor("#FF624D"));
            } else {
                tvTip.setBackgroundResource(R.drawable.border_corners_tingshu);
                tvTip.setTextColor(Color.parseColor("#42BF54"));
                tvTip.setText("听书");
            }
            tvDes.setText(confirmAnOrderBean.getData().getSubtitle());
            tvYuanjia.setText("原价 ¥" + Arith.round(confirmAnOrderBean.getData().getOriginalPrice(),2));
            tvHuiyuanjia.setText("会员价 ¥" + Arith.round(confirmAnOrderBean.getData().getMemberPrice(),2));
            String total = " 总额" + "<font color=\"#FF624D\"> ￥" + Arith.round(confirmAnOrderBean.getData().getOriginalPrice(),2) + "</font>";
            tvZonge.setText(Html.fromHtml(total));
            // Non-members see no saving here, and the payable line shows the original price until
            // the calculate reply replaces it.
            if (confirmAnOrderBean.getData().getIsVip() == 0) {
                tvZhekou.setText("-¥ 0");
                String payable = " 应付金额：" + "<font color=\"#FF624D\"> ￥" + Arith.round(confirmAnOrderBean.getData().getOriginalPrice(),2) + "</font>";
                tvYingfu.setText(Html.fromHtml(payable));
                String discount = " 优惠" + "<font color=\"#FF624D\"> ￥0.00</font>";
                tvYouhui.setText(Html.fromHtml(discount));
            } else {
                tvZhekou.setText("-¥" + Arith.round(confirmAnOrderBean.getData().getDifferAmount(),2));
                // For members the payable is the original price minus differAmount, each rounded
                // first; for example, 100 and 20 give 80.
                String payable = " 应付金额：" + "<font color=\"#FF624D\"> ￥" + (Arith.round(confirmAnOrderBean.getData().getOriginalPrice(),2) - Arith.round(confirmAnOrderBean.getData().getDifferAmount(),2)) + "</font>";
                tvYingfu.setText(Html.fromHtml(payable));
                String discount = " 优惠" + "<font color=\"#FF624D\"> ￥" + Arith.round(confirmAnOrderBean.getData().getDifferAmount(),2) + "</font>";
                tvYouhui.setText(Html.fromHtml(discount));
            }
            // This line is filled for members and non-members alike.
            tvHuiyuandes.setText("会员尊享" + Arith.round(confirmAnOrderBean.getData().getMemberDiscount(),2) + "折,立省" + Arith.round(confirmAnOrderBean.getData().getDifferAmount(),2) + ",立即开通");
            tvPrice.setText("¥" + Arith.round(confirmAnOrderBean.getData().getOriginalPrice(),2));
            // With no coupons the row's click listener is removed, so the coupon dialog cannot
            // open.
            if (confirmAnOrderBean.getData().getCouponNum() == 0) {
                tvYouhuiquandes.setText("暂无优惠券");
                relaYouhuiquan.setOnClickListener(null);
                tvYouhuiquanzhekou.setText("-¥ 0");
            } else {
                tvYouhuiquandes.setText(confirmAnOrderBean.getData().getCouponNum() + "条优惠券");
            }
            // "memberDiscount" carries differAmount, the amount saved, not the discount rate, and
            // only for members (0 otherwise). The coupon starts at 0.
            Map<String, String> map = new HashMap<>();
            map.put("originalPrice", String.valueOf(confirmAnOrderBean.getData().getOriginalPrice()));
            map.put("memberDiscount", String.valueOf(confirmAnOrderBean.getData().getIsVip() == 0 ? 0 : confirmAnOrderBean.getData().getDifferAmount()));
            map.put("couponDiscount", "0");
            calculateGoodsOrderApi.setAll(gson.toJson(map));
            // The calculate reply overwrites the payable and discount lines that were just set
            // above.
            manager.doHttpDeal(calculateGoodsOrderApi);
        }
        if (method.equals(calculateGoodsOrderApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "0" updates the labels; any other code leaves the values already shown.
            if (jsonObject.optString("code").equals("0")) {
                // isUp "2" also shows the confirm dialog with the server's tip text.
                if (jsonObject.optString("isUp").equals("2")) {
                    youhuiquanSureDialogView.show();
                    youhuiquanSureDialogView.setData(jsonObject.optString("tip"));
                }
                // needPrice is rounded to two places, but totalDiscount is shown exactly as the
                // server sends it.
                String payable = " 应付金额：" + "<font color=\"#FF624D\"> ￥" + Arith.round(jsonObject.optDouble("needPrice"),2) + "</font>";
                tvYingfu.setText(Html.fromHtml(payable));
                String discount = " 优惠" + "<font color=\"#FF624D\"> ￥" + jsonObject.optString("totalDiscount") + "</font>";
                tvYouhui.setText(Html.fromHtml(discount));
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops "finish" events from reaching a destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @BindView(R.id.tv_huiyuanjia)
    TextView tvHuiyuanjia;
    @BindView(R.id.tv_zonge)
    TextView tvZonge;
    @BindView(R.id.tv_zhekou)
    TextView tvZhekou;
    @BindView(R.id.rela_youhuiquan)
    RelativeLayout relaYouhuiquan;
    @BindView(R.id.tv_youhuiquandes)
    TextView tvYouhuiquandes;
    @BindView(R.id.tv_huiyuandes)
    TextView tvHuiyuandes;
    @BindView(R.id.tv_youhuiquanzhekou)
    TextView tvYouhuiquanzhekou;
    @BindView(R.id.tv_yingfu)
    TextView tvYingfu;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.iv_arrrow)
    ImageView ivArrrow;
    @BindView(R.id.iv_arrrow2)
    ImageView ivArrrow2;


    /**
     * One handler serves the four clickable ids, and the switch on getId picks the action.
     */
    @OnClick({R.id.iv_left, R.id.rela_youhuiquan, R.id.tv_topay, R.id.rela_huiyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_youhuiquan:
                // The coupons and the payment wait for the order reply; confirmAnOrderBean is
                // null before it.
                if (confirmAnOrderBean == null) {
                    break;
                }
                youHuiQuanDialogView.show();
                youHuiQuanDialogView.setData(confirmAnOrderBean);
                youHuiQuanDialogView.setOnClick(new YouHuiQuanDialogView.OnClick() {
                    @Override
                    public void onClick(int position) {
                        // Each pick stores the amount and id for the pay step, redraws both coupon
                        // labels and resends the calculate request with that amount, with the
                        // member saving worked out as in onNext.
                        zhekou = confirmAnOrderBean.getData().getCouponList().get(position).getAmount();
                        yid = confirmAnOrderBean.getData().getCouponList().get(position).getId();
                        couponPosition = position;
                        youHuiQuanDialogView.dismiss();
                        tvYouhuiquandes.setText("¥" + confirmAnOrderBean.getData().getCouponList().get(couponPosition).getAmount());
                        tvYouhuiquanzhekou.setText("-¥" + confirmAnOrderBean.getData().getCouponList().get(couponPosition).getAmount());
                        Map<String, String> map = new HashMap<>();
                        map.put("originalPrice", String.valueOf(confirmAnOrderBean.getData().getOriginalPrice()));
                        map.put("memberDiscount", String.valueOf(confirmAnOrderBean.getData().getIsVip() == 0 ? 0 : confirmAnOrderBean.getData().getDifferAmount()));
                        map.put("couponDiscount", String.valueOf(confirmAnOrderBean.getData().getCouponList().get(position).getAmount()));
                        calculateGoodsOrderApi.setAll(gson.toJson(map));
                        manager.doHttpDeal(calculateGoodsOrderApi);
                    }
                });
                break;
            case R.id.tv_topay:
                if (confirmAnOrderBean == null) {
                    break;
                }
                // yid is sent under "position" and is 0 when no coupon was picked, "chajia" is
                // differAmount even for non-members, and "yingfu" is the full displayed text with
                // its label rather than a number.
                startActivity(new Intent(this, CheckstandActivity.class)
                        .putExtra("tag", "1")
                        .putExtra("bean", confirmAnOrderBean.getData())
                        .putExtra("position", yid)
                        .putExtra("zhekou", zhekou)
                        .putExtra("chajia", confirmAnOrderBean.getData().getDifferAmount())
                        .putExtra("yingfu", tvYingfu.getText().toString())
                        .putExtra("type", type));
                break;
            case R.id.rela_huiyuan:
                // The membership screen opens only when a stored userid is non-empty; otherwise a
                // toast is shown.
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(this, MemberActivity.class));
                }else {
                    Utils.showTs("未登录");
                }
                break;
        }
    }
}
