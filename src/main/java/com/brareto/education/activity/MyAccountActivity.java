package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.TextListAdapter;
import com.brareto.education.api.BalanceDetailByPageApi;
import com.brareto.education.api.MoneyConfigListApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户: the balance (extra "price"), the top-up amounts (MoneyConfigListApi), of which a tap
 * opens CheckstandActivity with tag "3" and the amount's id, and the balance history
 * (BalanceDetailByPageApi, ten a page).
 */
public class MyAccountActivity extends BaseActivity {

    private BalanceDetailByPageApi balanceDetailByPageApi;
    private MoneyConfigListApi moneyConfigListApi;
    private SmartRefreshLayout refresh;
    private List<String[]> lists = new ArrayList<>();
    private List<String[]> amounts = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private TextListAdapter adapter;
    private TextListAdapter amountAdapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        balanceDetailByPageApi = new BalanceDetailByPageApi();
        moneyConfigListApi = new MoneyConfigListApi();
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("price"));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridview = findViewById(R.id.gridview);
        amountAdapter = new TextListAdapter(this, amounts);
        gridview.setAdapter(amountAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyAccountActivity.this, CheckstandActivity.class)
                        .putExtra("tag", "3").putExtra("id", ids.get(position)));
            }
        });
        ListView listview = findViewById(R.id.listview);
        adapter = new TextListAdapter(this, lists);
        listview.setAdapter(adapter);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                load();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                load();
            }
        });
        manager.doHttpDeal(moneyConfigListApi);
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        balanceDetailByPageApi.setAll(gson.toJson(map));
        manager.doHttpDeal(balanceDetailByPageApi);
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
        if (method.equals(moneyConfigListApi.getMethod())) {
            JSONArray data = object.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject config = data.optJSONObject(i);
                ids.add(config.optString("id"));
                amounts.add(new String[]{config.optString("name"), "", "¥" + config.optString("amount")});
            }
            amountAdapter.notifyDataSetChanged();
        }
        if (method.equals(balanceDetailByPageApi.getMethod())) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (page == 1) {
                lists.clear();
            }
            JSONArray list = object.optJSONObject("page").optJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.optJSONObject(i);
                double amount = row.optDouble("amount");
                lists.add(new String[]{row.optString("title"), row.optString("createTime"), (amount > 0 ? "+" : "") + amount});
            }
            adapter.notifyDataSetChanged();
        }
    }
}
