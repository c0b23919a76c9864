/*
 * Lists the free lessons under the title from the "name" extra, with a pull to reload and no
 * paging. The same FreeLessonApi instance is sent at start and on every pull. onNext keeps the raw
 * "content" JSON array and also parses it into beans for the adapter, so both hold the same rows
 * in the same order. A tap reads the lesson id from the raw array and the professor name from the
 * bean at the same position, then starts AliyunPlayerSkinActivity with tag "free".
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.FreeLessionListAdapter;
import com.brareto.education.api.FreeLessonApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.FreeLessonBean;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多免费课程 (extra name: the title): the free lessons (FreeLessonApi); a pull reloads them. A lesson
 * opens the player with tag "free" and its id, which the row's JSON carries (FreeLessonBean has none).
 */
public class FreemoreActivity extends BaseActivity {

    private FreeLessonApi freeLessonApi;
    private SmartRefreshLayout refreshLayout;
    private FreeLessionListAdapter adapter;
    /**
     * Bean rows shown by FreeLessionListAdapter, which holds this list object, so the list is
     * cleared and refilled instead of replaced.
     */
    private List<FreeLessonBean.DataBean.ContentBean> lists = new ArrayList<>();
    /**
     * Raw JSON rows kept beside the beans because the id passed to the player is read from here;
     * index i must match lists.get(i).
     */
    private JSONArray content = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freemore);
        ((TextView) findViewById(R.id.tv_title_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        freeLessonApi = new FreeLessonApi();
        ListView lvList = findViewById(R.id.lv_list);
        adapter = new FreeLessionListAdapter(this, lists);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter position indexes both the raw array and the bean list, and onNext
                // fills both from the same array.
                startActivity(new Intent(FreemoreActivity.this, AliyunPlayerSkinActivity.class)
                        .putExtra("id", content.optJSONObject(i).optString("id")).putExtra("tag", "free")
                        .putExtra("name", lists.get(i).getProfessor_name()));
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is off because the request carries no page; each pull fetches the whole list
        // again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                manager.doHttpDeal(freeLessonApi);
            }
        });
        manager.doHttpDeal(freeLessonApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(freeLessonApi.getMethod())) {
            refreshLayout.finishRefresh();
            try {
                // On a parse failure the method returns before the assignment and before touching
                // the list, so the old rows and the old content array stay paired.
                content = new JSONObject(resulte).getJSONObject("data").getJSONArray("content");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Clearing and then adding replaces every row, so a pull never duplicates lessons.
            lists.clear();
            // Gson rebuilds the beans from the same array's text, and the TypeToken carries the
            // generic list type.
            lists.addAll(gson.<List<FreeLessonBean.DataBean.ContentBean>>fromJson(content.toString(),
                    new TypeToken<List<FreeLessonBean.DataBean.ContentBean>>() {}.getType()));
            adapter.notifyDataSetChanged();
        }
    }
}
