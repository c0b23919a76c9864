/*
 * Loads the hot search words when the screen opens and lists them. Pressing the search button,
 * using the keyboard's search action or tapping a hot word sends a paged search request. Both
 * replies come back through onNext, which tells them apart by each api object's method name. The
 * search reply fills two parallel collections: the typed beans in lists for the adapter and the
 * raw JSON rows in results. A tapped row reads both at the same index, and after the first search
 * the hot list stays hidden.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.KeChengListAdapter;
import com.brareto.education.api.HotSearchListApi;
import com.brareto.education.api.SearchCommodityByParamsApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.KeChengAllListBean;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索: the hot words (HotSearchListApi) and the courses and audiobooks whose title holds the words
 * (SearchCommodityByParamsApi); a hot word searches itself, a result opens the player with its type,
 * which the row's JSON carries.
 */
public class SearchActivity extends BaseActivity {

    private HotSearchListApi hotSearchListApi;
    private SearchCommodityByParamsApi searchCommodityByParamsApi;
    private EditText etSearch;
    private ListView lvHot;
    private ListView lvList;
    private TextView tvEmpty;
    /**
     * Backs hotAdapter directly, so words added here appear once notifyDataSetChanged is called.
     */
    private List<String> hotWords = new ArrayList<>();
    private ArrayAdapter<String> hotAdapter;
    private List<KeChengAllListBean.PageBean.ListBean> lists = new ArrayList<>();
    /**
     * Raw rows of the last search reply, kept beside lists because a result's "type" is read from
     * the JSON rather than from the bean.
     */
    private JSONArray results = new JSONArray();
    private KeChengListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.et_search);
        lvHot = findViewById(R.id.lv_hot);
        lvList = findViewById(R.id.lv_list);
        tvEmpty = findViewById(R.id.tv_empty);
        hotAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hotWords);
        lvHot.setAdapter(hotAdapter);
        adapter = new KeChengListAdapter(this, lists, "");
        lvList.setAdapter(adapter);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a search. Returning false leaves the event
                // unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        lvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The text is set first because search() reads its query from the field.
                etSearch.setText(hotWords.get(i));
                search();
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes lists and results together. Both are filled from the same
                // reply's "page" list, so bean i and JSON row i are the same item.
                startActivity(new Intent(SearchActivity.this, AliyunPlayerSkinActivity.class)
                        .putExtra("rid", lists.get(i).getId()).putExtra("id", lists.get(i).getCommodityId())
                        .putExtra("type", results.optJSONObject(i).optString("type")));
            }
        });
        hotSearchListApi = new HotSearchListApi();
        searchCommodityByParamsApi = new SearchCommodityByParamsApi();
        // Only the hot words are fetched at start; the search request is sent later by search().
        manager.doHttpDeal(hotSearchListApi);
    }

    private void search() {
        // A blank or whitespace-only query sends nothing; for example, "  " trims to "".
        if (etSearch.getText().toString().trim().equals("")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", etSearch.getText().toString().trim());
        map.put("page", 1);
        // Always asks for page 1 with a limit of 20, and no later page is ever requested.
        map.put("limit", 20);
        searchCommodityByParamsApi.setAll(gson.toJson(map));
        manager.doHttpDeal(searchCommodityByParamsApi);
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
        if (method.equals(hotSearchListApi.getMethod())) {
            JSONArray data = object.optJSONArray("data");
            // A reply without a "data" array adds no words. Words are appended, so a second
            // hot-word reply would add to the list rather than replace it.
            for (int i = 0; data != null && i < data.length(); i++) {
                hotWords.add(data.optString(i));
            }
            hotAdapter.notifyDataSetChanged();
        }
        if (method.equals(searchCommodityByParamsApi.getMethod())) {
            results = object.optJSONObject("page").optJSONArray("list");
            // Replaces the previous results, so each search shows only its own first page.
            lists.clear();
            lists.addAll(gson.fromJson(resulte, KeChengAllListBean.class).getPage().getList());
            adapter.notifyDataSetChanged();
            findViewById(R.id.tv_hot).setVisibility(View.GONE);
            lvHot.setVisibility(View.GONE);
            lvList.setVisibility(View.VISIBLE);
            // The empty text shows only when the search returned zero rows.
            tvEmpty.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
