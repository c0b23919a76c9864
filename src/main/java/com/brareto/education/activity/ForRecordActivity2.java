/*
 * Shows the signed-in user's exchange records in a list that loads ten rows per page. onCreate
 * connects the list to a TextListAdapter over the shared lists field and sets up
 * SmartRefreshLayout. A pull resets page to 1 and a load-more raises it; both then call load(),
 * which sends the page, the limit and the stored user id through the base class's manager. The
 * answer arrives in onNext, which stops both spinners, turns each row into a three-string entry
 * and appends it, clearing the rows first only when page is 1.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.brareto.education.R;
import com.brareto.education.adapter.TextListAdapter;
import com.brareto.education.api.AppUserConvertByPageApi;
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
 * 兑换记录 of the points shop: what the points bought, when, and for how many
 * (AppUserConvertByPageApi, ten a page).
 */
public class ForRecordActivity2 extends BaseActivity {

    private AppUserConvertByPageApi appUserConvertByPageApi;
    private SmartRefreshLayout refresh;
    /**
     * Each entry is {name, createTime, "-N积分"}. The adapter holds this same list object, so rows
     * are changed in place and then announced with notifyDataSetChanged instead of swapping the
     * list.
     */
    private List<String[]> lists = new ArrayList<>();
    private TextListAdapter adapter;
    /**
     * One-based page index sent with every request; refresh and load-more change it before load()
     * reads it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_record2);
        appUserConvertByPageApi = new AppUserConvertByPageApi();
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
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        // userId is the "id" value stored by SPUtils, read as text and turned into an Integer so
        // the JSON carries a number.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        appUserConvertByPageApi.setAll(gson.toJson(map));
        manager.doHttpDeal(appUserConvertByPageApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // The base activity routes every response here, and the method name tells this request's
        // answer apart from the others.
        if (method.equals(appUserConvertByPageApi.getMethod())) {
            // Both spinners are stopped whichever gesture started the request, so neither keeps
            // running.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONArray list;
            try {
                list = new JSONObject(resulte).getJSONObject("page").getJSONArray("list");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Only a first page replaces the rows; later pages append, so pages 1 and 2 together
            // give up to 20 entries.
            if (page == 1) {
                lists.clear();
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.optJSONObject(i);
                // A score of 50 shows as "-50积分", marking points spent; optString and optInt give
                // "" or 0 for a missing key.
                lists.add(new String[]{row.optString("name"), row.optString("createTime"), "-" + row.optInt("score") + "积分"});
            }
            adapter.notifyDataSetChanged();
        }
    }
}
