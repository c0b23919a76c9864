/*
 * Shows the user's invite link above the list of users they invited. onCreate builds one request
 * body with the stored user id, gives it to both RecommendRegisterLinkApi and UserInviteListApi,
 * and sends both. Their answers arrive separately in onNext, which parses the text once and acts
 * on the method name. A pull resends only the invite list, and load-more is off because the list
 * is not paged.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.TextListAdapter;
import com.brareto.education.api.RecommendRegisterLinkApi;
import com.brareto.education.api.UserInviteListApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友: my invite link (RecommendRegisterLinkApi), selectable to copy, and the users I invited
 * (UserInviteListApi); a pull reloads the list.
 */
public class InvitingActivity extends BaseActivity {

    private RecommendRegisterLinkApi recommendRegisterLinkApi;
    private UserInviteListApi userInviteListApi;
    private SmartRefreshLayout refresh;
    private TextView tvLink;
    /**
     * Entries of {nickName, phone, createTime}, shared with the adapter and refilled in place.
     */
    private List<String[]> lists = new ArrayList<>();
    private TextListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviting);
        recommendRegisterLinkApi = new RecommendRegisterLinkApi();
        userInviteListApi = new UserInviteListApi();
        tvLink = findViewById(R.id.tv_link);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listview = findViewById(R.id.listview);
        adapter = new TextListAdapter(this, lists);
        listview.setAdapter(adapter);
        refresh = findViewById(R.id.refresh);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request body set in onCreate is reused, so a pull sends the same user id
                // again.
                manager.doHttpDeal(userInviteListApi);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        recommendRegisterLinkApi.setAll(gson.toJson(map));
        // Both requests carry the same body, so serialising the map once serves both.
        userInviteListApi.setAll(gson.toJson(map));
        manager.doHttpDeal(recommendRegisterLinkApi);
        manager.doHttpDeal(userInviteListApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // The text is parsed before the method check, so an answer that is not a JSON object is
        // dropped for either request.
        JSONObject object;
        try {
            object = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (method.equals(recommendRegisterLinkApi.getMethod())) {
            tvLink.setText(object.optString("link"));
        }
        if (method.equals(userInviteListApi.getMethod())) {
            refresh.finishRefresh();
            // The whole list is replaced on each answer; nothing is appended.
            lists.clear();
            JSONArray data = object.optJSONArray("data");
            // A missing "data" array gives null, the loop test then stops at once, and the list
            // stays empty.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                lists.add(new String[]{row.optString("nickName"), row.optString("phone"), row.optString("createTime")});
            }
            adapter.notifyDataSetChanged();
        }
    }
}
