/*
 * Confirms and pays for a yearly course. onCreate fills the name, yearly price and picture from
 * the intent's extras. The pay button asks CourseOrderApi for an order, and onNext hands the
 * returned signature to PayTask on a new thread. That thread passes the result map through
 * mHandler back to the main thread, where it is shown and, on success, broadcast before the screen
 * closes.
 */
package com.brareto.education.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.CourseOrderApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.PayResult;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单 of a yearly course (extras price, name, buypic, lid, cid), paid with Alipay as
 * CheckstandActivity pays: CourseOrderApi makes the order, PayTask pays it in a worker thread and
 * mHandler gets the outcome ("9000" paid). Once paid it posts "shuaxing", so the course lists reload.
 */
public class PayActivity extends BaseActivity {

    /**
     * The what value that marks a message as a payment result, so handleMessage ignores anything
     * else.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CourseOrderApi courseOrderApi;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The obj is the map returned by payV2 in the worker thread below.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Utils.showTs("支付成功");
                    // Posted before finish(), so listeners can refresh their course lists.
                    RxBus.getInstance().post(new RxBusEvent("shuaxing", ""));
                    finish();
                } else {
                    Utils.showTs("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ((TextView) findViewById(R.id.tv_title_name)).setText("确认订单");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + getIntent().getStringExtra("price") + "元/年");
        Picasso.with(this).load(getIntent().getStringExtra("buypic")).into((ImageView) findViewById(R.id.iv_buypic));
        courseOrderApi = new CourseOrderApi();
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                // Reads the user id as a string from the "userid" key, not the numeric "id" the
                // other screens send.
                map.put("userId", SPUtils.get("userid", "").toString());
                map.put("courseId", getIntent().getStringExtra("cid"));
                map.put("payType", 2);
                courseOrderApi.setAll(gson.toJson(map));
                manager.doHttpDeal(courseOrderApi);
            }
        });
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(courseOrderApi.getMethod())) {
            JSONObject object;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Any code other than "0" shows the server's msg, and no payment is started.
            if (!object.optString("code").equals("0")) {
                Utils.showTs(object.optString("msg"));
                return;
            }
            final String alipaySign = object.optString("alipaySign");
            // 在子线程中发起支付宝支付，结果通过 mHandler 返回
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = new PayTask(PayActivity.this).payV2(alipaySign, true);
                    mHandler.sendMessage(msg);
                }
            }).start();
        }
    }
}
