/*
 * Lists notices of one of two kinds in pages of ten, with the kind chosen once from the "tag"
 * extra. The user flag set in onCreate decides the title, which request load() sends and which
 * keys onNext reads, so all three must agree. Pull-to-refresh resets page to 1 and load-more
 * raises it before calling load(). onNext stops both spinners, clears rows only for page 1 and
 * appends one three-string entry per notice.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.TextListAdapter;
import com.brareto.education.api.ActivityNoticeListApi;
import com.brareto.education.api.NoticeListByUserApi;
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
 * The notices of one kind, ten a page: tag "1" my notices (NoticeListByUserApi), "2" activity
 * notices (ActivityNoticeListApi), with the keys MessageCenterActivity reads for each.
 */
public class InformActivity extends BaseActivity {

    private NoticeListByUserApi noticeListByUserApi;
    private ActivityNoticeListApi activityNoticeListApi;
    private SmartRefreshLayout refresh;
    /**
     * Entries of {title, content, time}, shared with TextListAdapter and changed in place.
     */
    private List<String[]> lists = new ArrayList<>();
    private TextListAdapter adapter;
    /**
     * True only for tag "1"; any other or missing tag shows activity notices.
     */
    private boolean user;
    /**
     * One-based page index read by load() and set before each request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        noticeListByUserApi = new NoticeListByUserApi();
        activityNoticeListApi = new ActivityNoticeListApi();
        user = "1".equals(getIntent().getStringExtra("tag"));
        ((TextView) findViewById(R.id.tv_title_name)).setText(user ? "用户通知" : "活动通知");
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
        if (user) {
            // Only the user request carries an id, taken from the stored "userid" value as text;
            // activity notices go out with page and limit alone.
            map.put("userId", SPUtils.get("userid", "").toString());
            noticeListByUserApi.setAll(gson.toJson(map));
            manager.doHttpDeal(noticeListByUserApi);
        } else {
            activityNoticeListApi.setAll(gson.toJson(map));
            manager.doHttpDeal(activityNoticeListApi);
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Either answer is handled here, since this screen only ever requests one kind.
        if (method.equals(noticeListByUserApi.getMethod()) || method.equals(activityNoticeListApi.getMethod())) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONArray list;
            try {
                list = new JSONObject(resulte).getJSONObject("page").getJSONArray("list");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Page 1 replaces the rows and later pages append, so two pages show up to 20 notices.
            if (page == 1) {
                lists.clear();
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.optJSONObject(i);
                // User notices use noticeTitle, noticeContent and noticeTime; activity notices use
                // title, content and createTime. Missing keys become empty strings.
                lists.add(user ? new String[]{row.optString("noticeTitle"), row.optString("noticeContent"), row.optString("noticeTime")}
                        : new String[]{row.optString("title"), row.optString("content"), row.optString("createTime")});
            }
            adapter.notifyDataSetChanged();
        }
    }
}
