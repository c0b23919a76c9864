/*
 * Shows the user's balance, the top-up amounts and the paged balance history, and keeps all three
 * current. onCreate wires the views, subscribes to the bus and requests the top-up amounts and the
 * first history page. load() sends the history request for the current page and, on page one only,
 * a balance request too. Every reply comes back through onNext, which tells them apart by the
 * API's method name. page is shared by the pull-to-refresh, load-more and bus handlers, so each
 * sets or steps it before calling load().
 */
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
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.TextListAdapter;
import com.brareto.education.api.BalanceDetailByPageApi;
import com.brareto.education.api.MoneyConfigListApi;
import com.brareto.education.api.QueryMySynDataApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.MyFragmentBean;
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

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的账户: the balance (extra "price"), the top-up amounts (MoneyConfigListApi), of which a tap
 * opens CheckstandActivity with tag "3" and the amount's id, and the balance history
 * (BalanceDetailByPageApi, ten a page). With the history's first page (on opening, a pull or a
 * "refresh" after a paid top-up) the balance is loaded anew (QueryMySynDataApi, as the My tab).
 */
public class MyAccountActivity extends BaseActivity {

    private BalanceDetailByPageApi balanceDetailByPageApi;
    private MoneyConfigListApi moneyConfigListApi;
    private QueryMySynDataApi queryMySynDataApi;
    private Subscription subscription;
    private SmartRefreshLayout refresh;
    /**
     * Rows of the history list as {title, createTime, signed amount}; the list adapter reads this
     * list in place, so it is changed only before notifyDataSetChanged.
     */
    private List<String[]> lists = new ArrayList<>();
    /**
     * Top-up rows for the grid, kept index for index with ids, so grid position n belongs to
     * ids.get(n).
     */
    private List<String[]> amounts = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private TextListAdapter adapter;
    private TextListAdapter amountAdapter;
    /**
     * Page of history to request next; 1 means the list is rebuilt from scratch and the balance is
     * reloaded as well.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        balanceDetailByPageApi = new BalanceDetailByPageApi();
        moneyConfigListApi = new MoneyConfigListApi();
        queryMySynDataApi = new QueryMySynDataApi();
        // Balance reloads run beside the history request, so this one shows no progress of its
        // own.
        queryMySynDataApi.setShowProgress(false);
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
                // Relies on ids and amounts being filled together in onNext, so a grid position
                // always has an id.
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
                // Back to the first page, so the reply replaces the rows instead of adding to
                // them.
                page = 1;
                load();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Steps the page before loading; the reply's rows are appended because page is no
                // longer 1.
                page++;
                load();
            }
        });
        // Kept so onDestroy can end it; without that the handler would keep calling load() on a
        // finished activity.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("refresh")) {
                    page = 1;
                    load();
                }
            }
        });
        // The top-up amounts are requested only here, once per screen.
        manager.doHttpDeal(moneyConfigListApi);
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        // Needs a numeric id stored under "id"; Integer.valueOf throws on a non-numeric value such
        // as an empty string.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        balanceDetailByPageApi.setAll(gson.toJson(map));
        manager.doHttpDeal(balanceDetailByPageApi);
        // The same map is reused for the balance request: with user 7 the history body is
        // {"page":1,"limit":10,"userId":7} and, once page and limit are removed, the balance body
        // is {"userId":7}.
        if (page == 1) {
            map.remove("page");
            map.remove("limit");
            queryMySynDataApi.setAll(gson.toJson(map));
            manager.doHttpDeal(queryMySynDataApi);
        }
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
        // One reply per call; each branch matches only its own API's method name.
        if (method.equals(moneyConfigListApi.getMethod())) {
            JSONArray data = object.optJSONArray("data");
            // A missing "data" array gives null from optJSONArray, and the loop then adds nothing.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject config = data.optJSONObject(i);
                ids.add(config.optString("id"));
                // The middle cell is left empty; an amount of "50" shows as "¥50".
                amounts.add(new String[]{config.optString("name"), "", "¥" + config.optString("amount")});
            }
            amountAdapter.notifyDataSetChanged();
        }
        if (method.equals(queryMySynDataApi.getMethod())) {
            ((TextView) findViewById(R.id.tv_price)).setText("" + gson.fromJson(resulte, MyFragmentBean.class).getBalance());
        }
        if (method.equals(balanceDetailByPageApi.getMethod())) {
            // Both are ended because the reply may answer either a pull or a load-more, and the
            // layout would otherwise keep spinning.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (page == 1) {
                lists.clear();
            }
            JSONArray list = object.optJSONObject("page").optJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.optJSONObject(i);
                double amount = row.optDouble("amount");
                // A positive amount gets a leading plus, the rest keep their own sign: 30.0 shows
                // as "+30.0", -12.5 as "-12.5", 0.0 as "0.0".
                lists.add(new String[]{row.optString("title"), row.optString("createTime"), (amount > 0 ? "+" : "") + amount});
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in onCreate.
        subscription.unsubscribe();
    }
}
