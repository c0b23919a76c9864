/*
 * Sends a code typed by the user, together with the user id saved in SPUtils, through HttpManager
 * and ExchangeActivationCodeApi. A request starts in three ways: a tap on linearContain while the
 * field has text, the text reaching exactly nine characters, or the keyboard's done action. The
 * reply comes back to onNext. There a "0" code posts an RxBus refresh event, and either way a
 * CodeDialogView shows the server's msg. Failed requests reach onError, which does nothing.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.ExchangeActivationCodeApi;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.CodeDialogView;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing HttpOnNextListener lets the HttpManager built in onCreate deliver results and
 * errors straight to this activity.
 */
public class RedeemCodeActivity extends RxAppCompatActivity implements HttpOnNextListener {
    /**
     * 返回
     **/
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * 标题
     **/
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * 右边
     **/
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    /**
     * One API object is reused for every submit, and setAll replaces its body before each request.
     */
    private ExchangeActivationCodeApi exchangeActivationCodeApi;
    private HttpManager manager;
    private Gson gson;
    private CodeDialogView codeDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem_code);
        ButterKnife.bind(this);
        manager = new HttpManager(this, this);
        exchangeActivationCodeApi = new ExchangeActivationCodeApi();
        gson = new Gson();
        inData();
        linearContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty field, a tap on the container does nothing.
                if (etCode.getText().length() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    // The user id is read as saved under "userid", with "" as the fallback.
                    map.put("userId", SPUtils.get("userid", ""));
                    map.put("code", etCode.getText().toString());
                    exchangeActivationCodeApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(exchangeActivationCodeApi);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
    }

    private void inData() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, but sends only when the length is exactly 9. Typing a
                // tenth character sends nothing; deleting back to nine sends again.
                if (etCode.getText().length() == 9) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.get("userid", ""));
                    map.put("code", etCode.getText().toString());
                    exchangeActivationCodeApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(exchangeActivationCodeApi);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The done action sends whatever is in the field, even when it is empty.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.get("userid", ""));
                    map.put("code", etCode.getText().toString());
                    exchangeActivationCodeApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(exchangeActivationCodeApi);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Returning true for every action means the keyboard's default handling for other
                // actions never runs.
                return true;
            }
        });
    }


    @Override
    public void onNext(String resulte, String mothead) {
        // Matching on getMethod limits this to the reply from this API object.
        if (mothead.equals(exchangeActivationCodeApi.getMethod())) {
            JSONObject jsonNode = null;
            try {
                jsonNode = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonNode == null) {
                return;
            }
            // Only a "0" code posts the refresh event, but the dialog below is shown for success
            // and failure alike.
            if (jsonNode.optString("code").equals("0")) {
                RxBus.getInstance().post(new RxBusEvent("shuaxing", ""));
            }
            codeDialogView = new CodeDialogView(RedeemCodeActivity.this, true, true, jsonNode.optString("msg"));
            codeDialogView.show();
        }
    }

    /**
     * Errors are swallowed, so a failed request shows the user nothing.
     */
    @Override
    public void onError(ApiException e, String mothead) {

    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        // The keyboard is closed before finish so it does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        finish();
    }
}
