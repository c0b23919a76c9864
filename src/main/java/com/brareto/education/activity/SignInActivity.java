/*
 * Check-in screen. On opening it asks the server for the user's check-in info, and the 签到 button
 * sends the check-in request. Both requests carry the same JSON body, built once from the stored
 * "id", and their replies return through onNext, told apart by method name. The info reply fills
 * the points, the streak and total days, the button label and the rules text. A check-in reply
 * shows the server's message and, on code "0", reloads the info and posts "refresh" on RxBus.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.SignInApi;
import com.brareto.education.api.UserSignInInfoApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.SignInBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到: my points, consecutive days, whether today is signed and the rules (UserSignInInfoApi into
 * SignInBean). 签到 sends SignInApi; the server adds the points once a day and refuses again.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {

    private UserSignInInfoApi userSignInInfoApi;
    private SignInApi signInApi;
    private TextView tvJifeng;
    private TextView tvDays;
    private TextView tvQiandao;
    private TextView tvRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        userSignInInfoApi = new UserSignInInfoApi();
        signInApi = new SignInApi();
        tvJifeng = findViewById(R.id.tv_jifeng);
        tvDays = findViewById(R.id.tv_days);
        tvQiandao = findViewById(R.id.tv_qiandao);
        tvRules = findViewById(R.id.tv_rules);
        findViewById(R.id.iv_left).setOnClickListener(this);
        tvQiandao.setOnClickListener(this);
        Map<String, Object> map = new HashMap<>();
        // The screen needs a logged-in user: the stored "id" must be a whole number, and an empty
        // one makes Integer.valueOf throw.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        userSignInInfoApi.setAll(gson.toJson(map));
        // Both apis carry the same {"userId": n} body, so checking in needs no other parameter.
        signInApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userSignInInfoApi);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_qiandao:
                // The button stays tappable after it reads "已签到". A repeat request still goes to
                // the server, and its reply message is shown.
                manager.doHttpDeal(signInApi);
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(userSignInInfoApi.getMethod())) {
            SignInBean signInBean = gson.fromJson(resulte, SignInBean.class);
            // The points value is cast to int, so a fractional value such as 12.5 shows as "12".
            tvJifeng.setText((int) signInBean.getUserIntegral() + "");
            tvDays.setText("已连续签到" + signInBean.getUserSignInInfo().getContinuousSignIn() + "天，累计签到"
                    + signInBean.getUserSignInInfo().getAllSignIn() + "天");
            tvQiandao.setText(signInBean.isIsSignIn() ? "已签到" : "签到");
            // Each rule becomes one line; for example, days 7 and score 5 give "连续签到7天起每次+5积分".
            // The trim drops the last newline.
            StringBuilder rules = new StringBuilder();
            for (SignInBean.SignInRulesBean rule : signInBean.getSignInRules()) {
                rules.append("连续签到").append(rule.getAllSignInDays()).append("天起每次+").append(rule.getScore()).append("积分\n");
            }
            tvRules.setText(rules.toString().trim());
        }
        if (method.equals(signInApi.getMethod())) {
            JSONObject object;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Utils.showTs(object.optString("msg"));
            // Only code "0" counts as success. The info is then fetched again so the points and
            // the label update, and "refresh" tells other screens.
            if (object.optString("code").equals("0")) {
                manager.doHttpDeal(userSignInInfoApi);
                RxBus.getInstance().post(new RxBusEvent("refresh", ""));
            }
        }
    }
}
