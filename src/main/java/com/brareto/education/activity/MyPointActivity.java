/*
 * Shows the user's point total and the full point history. Both requests get the same body once,
 * in onCreate, and load() just sends them again. The history list has no pages: each reply clears
 * the rows and refills them. A pull to refresh calls load().
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.TextListAdapter;
import com.brareto.education.api.ScoreDetailListApi;
import com.brareto.education.api.UserScoreInfoApi;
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
 * 我的积分: the points (UserScoreInfoApi) and their history (ScoreDetailListApi); a pull reloads
 * both.
 */
public class MyPointActivity extends BaseActivity {

    private UserScoreInfoApi userScoreInfoApi;
    private ScoreDetailListApi scoreDetailListApi;
    private SmartRefreshLayout refresh;
    private TextView tvJifeng;
    /**
     * Rows as {title, createTime, signed score}, read in place by the adapter.
     */
    private List<String[]> lists = new ArrayList<>();
    private TextListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        userScoreInfoApi = new UserScoreInfoApi();
        scoreDetailListApi = new ScoreDetailListApi();
        tvJifeng = findViewById(R.id.tv_jifeng);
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
        // The history comes back whole, so there is no next page to load.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // Built once; both APIs keep this body, so a refresh sends the same user id again. A
        // non-numeric id makes Integer.valueOf throw.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        userScoreInfoApi.setAll(gson.toJson(map));
        scoreDetailListApi.setAll(gson.toJson(map));
        load();
    }

    private void load() {
        manager.doHttpDeal(userScoreInfoApi);
        manager.doHttpDeal(scoreDetailListApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        JSONObject object;
        try {
            object = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (method.equals(userScoreInfoApi.getMethod())) {
            // The cast drops the fraction, so 12.7 shows as "12"; a missing "myScore" gives NaN,
            // which the cast turns into 0.
            tvJifeng.setText((int) object.optDouble("myScore") + "");
        }
        if (method.equals(scoreDetailListApi.getMethod())) {
            refresh.finishRefresh();
            // The full list comes back each time, so the old rows are dropped first, or a refresh
            // would show them twice.
            lists.clear();
            JSONArray data = object.optJSONArray("data");
            // A missing "data" array leaves the list empty instead of failing.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                int score = row.optInt("score");
                // Only positive scores get a plus: 5 shows as "+5", -3 as "-3", 0 as "0".
                lists.add(new String[]{row.optString("title"), row.optString("createTime"), (score > 0 ? "+" : "") + score});
            }
            adapter.notifyDataSetChanged();
        }
    }
}
