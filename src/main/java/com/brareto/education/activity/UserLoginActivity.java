/*
 * Runs a login screen with two routes that both end by saving the user's id and token, posting a
 * "refresh" event on the RxBus and closing. In the phone route, one button requests an SMS code
 * and starts a 60-second resend cooldown, and the login button sends the phone and code. In the
 * WeChat route, tapping the icon fetches app credentials and starts WeChat authorization; the
 * resulting code arrives as an RxBus event. That event then drives a chain of requests: access
 * token, user profile, then a check on whether the account has a bound phone. Every response comes
 * back through onNext, which tells the requests apart by their method name.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.CheckUserBingDingPhoneApi;
import com.brareto.education.api.GetAccessTokenApi;
import com.brareto.education.api.GetUserinfoApi;
import com.brareto.education.api.LoginOrRegisterApi;
import com.brareto.education.api.SmsSendApi;
import com.brareto.education.api.WxLoginParamApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.UserLoginBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class UserLoginActivity extends BaseActivity {

    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.tv_registertips)
    TextView tvRegistertips;
    @BindView(R.id.tv_unpass)
    TextView tvUnpass;
    @BindView(R.id.tv_phonetips)
    TextView tvPhonetips;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_passwordtips)
    TextView tvPasswordtips;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.tv_forgetpass)
    TextView tvForgetpass;
    @BindView(R.id.tv_forgetps)
    TextView tvForgetps;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rela_contain)
    RelativeLayout relaContain;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Used both to turn request maps into JSON bodies and to parse the login/register response
     * into UserLoginBean.
     */
    private Gson gson;
    private HttpManager manager;
    private GetAccessTokenApi getAccessTokenApi;
    private GetUserinfoApi getUserinfoApi;
    private IWXAPI api;
    private Subscription subscription;
    /**
     * Filled from the wxLoginParamApi response before the WeChat authorization is sent, and read
     * again when the RxBus "code" event arrives to build the access-token request.
     */
    private String appid;
    private String code;
    private String appsecret;
    private CheckUserBingDingPhoneApi checkUserBingDingPhoneApi;
    private SmsSendApi smsSendApi;
    private LoginOrRegisterApi loginOrRegisterApi;
    private WxLoginParamApi wxLoginParamApi;
    private UserLoginBean userLoginBean;
    /**
     * 0 means a plain phone login or register (type 1). It is set to 1 only when the bound-phone
     * check reports no bound phone, and from then on the login button sends a binding request
     * (type 2). The shown code never sets it back.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);

        getAccessTokenApi = new GetAccessTokenApi();
        getUserinfoApi = new GetUserinfoApi();
        checkUserBingDingPhoneApi = new CheckUserBingDingPhoneApi();
        smsSendApi = new SmsSendApi();
        loginOrRegisterApi = new LoginOrRegisterApi();
        wxLoginParamApi = new WxLoginParamApi();

        gson = new Gson();
        // Requests started with doHttpDeal report their results back to this activity's onNext,
        // together with the api's method name.
        manager = new HttpManager(this, this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Listens for the "code" event that carries the WeChat authorization code in its name
        // field, and exchanges that code for an access token using the appid and appsecret cached
        // earlier.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent event) {
                        if (event.getId().equals("code")) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("appid", appid);
                            map.put("secret", appsecret);
                            map.put("code", event.getName());
                            map.put("grant_type", "authorization_code");
                            getAccessTokenApi.setAll(map);
                            manager.doHttpDeal(getAccessTokenApi);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so that later "code" events do not start requests for an
        // activity that has already closed.
        subscription.unsubscribe();
    }

    /**
     * The branches are separate ifs, and each one compares the method name with one api, so a
     * response runs only the branch for its own request. A body that is not valid JSON is printed
     * and skipped.
     */
    @Override
    public void onNext(String result, String method) {
        super.onNext(result, method);

        if (method.equals(checkUserBingDingPhoneApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // "1" means the WeChat account already has a bound phone, so the same session keys as
            // a phone login are saved and the screen closes.
            if (object.optString("flag").equals("1")) {
                SPUtils.put(this, "userid", object.optString("userId"));
                SPUtils.put(this, "id", object.optString("id"));
                SPUtils.put(this, "token", object.optString("token"));
                SPUtils.put(this, "appToken", object.optString("token"));
                RxBus.getInstance().post(new RxBusEvent("refresh",""));
                finish();
            } else {//没绑定过手机号
                // Hides the WeChat entry and retitles the screen. Setting flag to 1 makes the next
                // login tap bind this phone to the cached WeChat profile instead of plainly
                // logging in.
                tvTip.setVisibility(View.GONE);
                ivWeixin.setVisibility(View.GONE);
                tvRegistertips.setText("绑定手机号");
                Utils.showTs("请先绑定手机号");
                flag = 1;
            }
        }

        if (method.equals(getUserinfoApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The response counts as successful only when it has no "errcode" key. The cached
            // profile values are later sent with a type 2 binding request, and the unionid goes
            // into the bound-phone check.
            if (!object.has("errcode")) {
                SPUtils.put(this, "openid", object.optString("openid"));
                SPUtils.put(this, "sex", object.optString("sex"));
                SPUtils.put(this, "headimgurl", object.optString("headimgurl"));
                SPUtils.put(this, "nickname", object.optString("nickname"));
                Map map = new HashMap();
                map.put("unionId", object.optString("unionid"));
                checkUserBingDingPhoneApi.setAll(gson.toJson(map));
                manager.doHttpDeal(checkUserBingDingPhoneApi);
            }
        }

        if (method.equals(getAccessTokenApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // When no errcode is present, the unionid is cached for a later binding request, and
            // the access_token and openid from this response are passed on to fetch the user
            // profile.
            if (!object.has("errcode")) {
                Map<String, Object> map = new HashMap<String, Object>();
                SPUtils.put(this, "unionid", object.optString("unionid"));
                map.put("access_token", object.optString("access_token"));
                map.put("openid", object.optString("openid"));
                getUserinfoApi.setAll(map);
                manager.doHttpDeal(getUserinfoApi);
            }
        }

        if (method.equals(smsSendApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The server message is shown whatever the outcome. The cooldown starts only when code
            // is "0", and disabling the button blocks another SMS request until the timer's
            // onFinish enables it again.
            Utils.showTs(object.optString("msg"));
            if (object.optString("code").equals("0")) {
                timer.start();
                tvForgetpass.setEnabled(false);
            }
        }

        if (method.equals(wxLoginParamApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // appid and appsecret must be stored before sendReq, because the token exchange in the
            // RxBus handler reads them once the authorization code comes back.
            if (object.optString("code").equals("0")) {
                appid = object.optString("appid");
                appsecret = object.optString("appsecret");

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login_wx";
                api.sendReq(req);
            }
        }

        if (method.equals(loginOrRegisterApi.getMethod())) {
            userLoginBean = gson.fromJson(result, UserLoginBean.class);
            // A code of 0 saves the same userid, id, token and appToken keys as the WeChat success
            // path, asks other screens to refresh, and closes. Any other code only shows the
            // server's msg.
            if (userLoginBean.getCode() == 0) {
                SPUtils.put(this, "userid", userLoginBean.getUserId() + "");
                SPUtils.put(this, "id", userLoginBean.getId() + "");
                SPUtils.put(this, "token", userLoginBean.getToken());
                SPUtils.put(this, "appToken", userLoginBean.getToken());
                RxBus.getInstance().post(new RxBusEvent("refresh",""));
                finish();
            } else {
                Utils.showTs(userLoginBean.getMsg());
            }
        }
    }


    /**
     * Counts down 60,000 ms in 1,000 ms steps. Each tick shows the whole seconds left: for
     * example, 45,300 ms remaining divided by 1000 in integer arithmetic gives "45".
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvForgetpass.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            tvForgetpass.setEnabled(true);
            tvForgetpass.setText("获取验证码");
        }
    };

    @OnClick({R.id.cancel, R.id.btn_login, R.id.iv_weixin,
            R.id.tv_yonghuxieyi, R.id.tv_forgetpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_login://	1注册或登录 2绑定
                // Both fields must be non-empty before any request is sent. An empty phone is
                // reported first, and only then an empty code.
                if (etPhone.getText().toString().equals("")) {
                    Utils.showTs("手机号不能为空");
                } else if (etPassword.getText().toString().equals("")) {
                    Utils.showTs("验证码不能为空");
                } else {
                    if (flag == 0) {
                        Map map = new HashMap();
                        map.put("phone", etPhone.getText().toString());
                        map.put("code", etPassword.getText().toString());
                        map.put("type", 1);
                        loginOrRegisterApi.setAll(gson.toJson(map));
                        manager.doHttpDeal(loginOrRegisterApi);
                    } else {
                        Map map = new HashMap();
                        map.put("phone", etPhone.getText().toString());
                        map.put("code", etPassword.getText().toString());
                        map.put("type", 2);
                        // These values come from the profile and token responses cached during the
                        // WeChat flow, so the server can attach this phone to that WeChat account.
                        map.put("unionId", SPUtils.get("unionid", "").toString());
                        map.put("openId", SPUtils.get("openid", "").toString());
                        map.put("sex", SPUtils.get("sex", "").toString());
                        map.put("picUrl", SPUtils.get("headimgurl", "").toString());
                        loginOrRegisterApi.setAll(gson.toJson(map));
                        manager.doHttpDeal(loginOrRegisterApi);
                    }
                }
                break;
            case R.id.iv_weixin:
                // Starts the WeChat route. The authorization request itself is sent only after
                // this request's response supplies appid and appsecret.
                manager.doHttpDeal(wxLoginParamApi);
                break;
            case R.id.tv_yonghuxieyi:
                startActivity(new Intent(this, AboutUsActivity.class).putExtra("tag", "xieyi"));
                break;
            case R.id.tv_forgetpass:
                // The SMS request needs only the phone number. The cooldown starts later, in
                // onNext, and only if the send succeeds.
                if (etPhone.getText().toString().equals("")) {
                    Utils.showTs("手机号不能为空");
                } else {
                    Map map = new HashMap();
                    map.put("phone", etPhone.getText().toString());
                    smsSendApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(smsSendApi);
                }
                break;
        }
    }
}
