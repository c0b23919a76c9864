/*
 * Shows one module's commodities as an expandable list, with one group per entry of the reply's
 * AppFirstCommodityVoList and every group opened. onCreate wires the title, the back icon and
 * child clicks, then sends the module request. onNext parses the reply into recommendBean, which
 * the child-click handler reads, so clicks are possible only after a reply has filled the list. A
 * child click opens the player with that commodity's ids and the module's type.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.MyExtendableListViewAdapter;
import com.brareto.education.api.ModuleListByIdApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.RecommendBean;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The commodities of one home module (extras id, name; ModuleListByIdApi), under the module's
 * name as on the home feed. Opened without extras (the 名师 entries) it shows every module.
 */
public class CelebrityClassActivity extends BaseActivity {

    private ModuleListByIdApi moduleListByIdApi;
    private RecommendBean recommendBean;
    private ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity_class);
        if (getIntent().hasExtra("name")) {
            ((TextView) findViewById(R.id.tv_title_name)).setText(getIntent().getStringExtra("name"));
        }
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        expandableListView = findViewById(R.id.expandableListView);
        // Passing null removes the default group arrow.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index the same list the adapter was built from,
                // so the module and the commodity match the row that was tapped.
                RecommendBean.AppFirstCommodityVoListBean module = recommendBean.getAppFirstCommodityVoList().get(groupPosition);
                // rid carries the list entry's id and id the commodity id. type is sent as a
                // String, so a module type of 2 arrives as "2".
                startActivity(new Intent(CelebrityClassActivity.this, AliyunPlayerSkinActivity.class)
                        .putExtra("rid", module.getCommodityList().get(childPosition).getId())
                        .putExtra("id", module.getCommodityList().get(childPosition).getCommodityId())
                        .putExtra("type", module.getModuleType() + ""));
                // Returning false reports the click as not consumed to the list.
                return false;
            }
        });
        moduleListByIdApi = new ModuleListByIdApi();
        Map<String, Object> map = new HashMap<>();
        // A missing id extra becomes 0, so the request body is then {"id":0}.
        map.put("id", getIntent().getIntExtra("id", 0));
        moduleListByIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(moduleListByIdApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Replies are told apart by the api's method name, so only the module request's reply
        // reaches the parsing below.
        if (method.equals(moduleListByIdApi.getMethod())) {
            recommendBean = gson.fromJson(resulte, RecommendBean.class);
            expandableListView.setAdapter(new MyExtendableListViewAdapter(this, recommendBean.getAppFirstCommodityVoList()));
            // Expanding every group after setAdapter shows all commodities without any taps; for
            // example, three modules leave groups 0, 1 and 2 open.
            for (int i = 0; i < recommendBean.getAppFirstCommodityVoList().size(); i++) {
                expandableListView.expandGroup(i);
            }
        }
    }
}
