/*
 * Shows the user's invite link and a share button. onCreate requests the link for the stored user
 * id, and onNext writes the answer's "link" into tvLink. The share button does not depend on that
 * request: it opens ShareWechatView with a message map whose three picture entries all point at
 * the launcher icon resource.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.api.RecommendRegisterLinkApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.ShareWechatView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友 (legacy): my invite link (RecommendRegisterLinkApi), selectable to copy, and the invite card
 * shared to WeChat (ShareWechatView), whose pictures are the app's icon.
 */
public class InviteFriendsActivity extends BaseActivity {

    private RecommendRegisterLinkApi recommendRegisterLinkApi;
    private TextView tvLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ((TextView) findViewById(R.id.tv_title_name)).setText("邀请好友");
        tvLink = findViewById(R.id.tv_link);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An android.resource URI naming this package's mipmap ic_launcher, so no picture
                // has to be downloaded.
                String icon = "android.resource://" + getPackageName() + "/mipmap/ic_launcher";
                Map<String, Object> msg = new HashMap<>();
                msg.put("sharepic", icon);
                msg.put("erweimapic", icon);
                msg.put("wxshare", icon);
                // The app name from resources fills the card's name entry.
                msg.put("name", getString(R.string.app_name));
                new ShareWechatView(InviteFriendsActivity.this, true, true, msg).show();
            }
        });
        recommendRegisterLinkApi = new RecommendRegisterLinkApi();
        Map<String, Object> map = new HashMap<>();
        // userId is the stored "id" value turned into an Integer.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        recommendRegisterLinkApi.setAll(gson.toJson(map));
        manager.doHttpDeal(recommendRegisterLinkApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(recommendRegisterLinkApi.getMethod())) {
            try {
                // optString gives an empty string when the answer has no link, which leaves the
                // field blank.
                tvLink.setText(new JSONObject(resulte).optString("link"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
