/*
 * Settings screen. The back arrow closes it, and the about row opens AboutUsActivity with tag
 * "about". The logout button is visible only while a "userid" is stored; tapping it blanks the
 * stored login values, announces "loginout" on RxBus, shows a toast and closes the screen.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;

/**
 * 设置: about us, and (while logged in) logging out, which clears the stored login and posts
 * "loginout" to the open screens.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.rela_about).setOnClickListener(this);
        View logout = findViewById(R.id.tv_logout);
        logout.setOnClickListener(this);
        // Visibility is decided once, at creation, from the stored "userid". An empty value counts
        // as logged out, so the button is hidden.
        logout.setVisibility(SPUtils.get("userid", "").toString().equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_about:
                startActivity(new Intent(this, AboutUsActivity.class).putExtra("tag", "about"));
                break;
            case R.id.tv_logout:
                // The keys the login stores (UserLoginActivity).
                for (String key : new String[]{"userid", "id", "token", "appToken"}) {
                    // Keys are overwritten with "" rather than removed, which matches the
                    // empty-string check used here to mean "logged out".
                    SPUtils.put(this, key, "");
                }
                // Screens subscribed to RxBus receive "loginout" with an empty payload.
                RxBus.getInstance().post(new RxBusEvent("loginout", ""));
                Utils.showTs("已退出登录");
                finish();
                break;
        }
    }
}
