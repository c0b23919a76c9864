/*
 * Shows ranked courses in two orders, popularity and hot sale, ten rows per page, and opens the
 * player activity for a tapped row. Each request is a JSON body of page, limit 10, type 1 and the
 * current flag, stored in one shared api object and sent through the HttpManager. onNext appends
 * the reply's rows to the adapter's list, and onError steps page back after a failed load-more.
 * The refresh, load-more and tab paths all share page and flag; refresh and the tabs reset page to
 * 1 and clear the rows before asking again.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.adapter.RankListAdapter;
import com.brareto.education.api.CommodityByTypeAndParamsApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.CommodityByTypeAndParamsBean;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//课程排行   人气、热销
public class KeChengRankFragment extends BaseFragment {

    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_rexiao)
    TextView tvRexiao;
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    private HttpManager manager;
    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CommodityByTypeAndParamsBean.PageBean.ListBean> lists;
    private Gson gson;
    private CommodityByTypeAndParamsApi commodityByTypeAndParamsApi;
    private CommodityByTypeAndParamsBean commodityByTypeAndParamsBean;
    RankListAdapter reListAdapter;
    List<String> list = new ArrayList<>();
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    private View empty;
    //当前排序：popularity 人气，hotSale 热销
    private String flag = "popularity";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ke_cheng, container, false);
        unbinder = ButterKnife.bind(this, view);
        empty = view.findViewById(R.id.empty);
        // The tab row is made visible in code before anything is loaded.
        linearRank.setVisibility(View.VISIBLE);
        // This fragment receives onNext and onError. The host activity must be an
        // RxAppCompatActivity, or the cast throws ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        lists = new ArrayList<>();
        commodityByTypeAndParamsApi = new CommodityByTypeAndParamsApi();

        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The listener uses reListAdapter, which is only assigned further down. It works because
        // the listener runs on a user gesture, after onCreateView has finished.
        refresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lists.clear();
                reListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new HashMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", 1);
                map.put("flag", flag);
                commodityByTypeAndParamsApi.setShowProgress(false);
                commodityByTypeAndParamsApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityByTypeAndParamsApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉刷新
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request. After the first load this asks for
                // page 2, which is rows 11 to 20; onError steps it back on failure.
                page++;
                Map map = new HashMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", 1);
                map.put("flag", flag);
                commodityByTypeAndParamsApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityByTypeAndParamsApi);
            }
        });
        // The first load asks for popularity order, matching the initial flag.
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", 1);
        map.put("flag", "popularity");  //popularity  人气   hotSale热销
        commodityByTypeAndParamsApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityByTypeAndParamsApi);
        // The adapter is attached after the first request is sent; onNext needs it to show the
        // rows.
        reListAdapter = new RankListAdapter(getActivity(), lists);
        listview1.setAdapter(reListAdapter);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lists directly. The row's id goes out as "rid" and its
                // commodityId as "id".
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).
                        putExtra("rid", lists.get(position).getId()).putExtra("id",
                        lists.get(position).getCommodityId()).putExtra("type", "1"));
            }
        });
        return view;
    }

    @OnClick({R.id.tv_renqi, R.id.tv_rexiao})
    public void onViewClicked(View view) {
        // The chosen tab gets dark text at 15sp and the other gets grey at 13sp. Then the rows are
        // cleared, page goes back to 1 and flag is set, so later refresh and load-more keep this
        // order.
        switch (view.getId()) {
            case R.id.tv_renqi://人气
                tvRenqi.setTextColor(Color.parseColor("#ff262626"));
                tvRenqi.setTextSize(15);
                tvRexiao.setTextColor(Color.parseColor("#ff666666"));
                tvRexiao.setTextSize(13);
                lists.clear();
                reListAdapter.notifyDataSetChanged();
                page = 1;
                flag = "popularity";
                Map map = new HashMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", 1);
                map.put("flag", "popularity");
                commodityByTypeAndParamsApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityByTypeAndParamsApi);
                break;
            case R.id.tv_rexiao://热销
                tvRenqi.setTextColor(Color.parseColor("#ff666666"));
                tvRenqi.setTextSize(13);
                tvRexiao.setTextColor(Color.parseColor("#ff262626"));
                tvRexiao.setTextSize(15);
                lists.clear();
                reListAdapter.notifyDataSetChanged();
                page = 1;
                flag = "hotSale";
                Map map1 = new HashMap();
                map1.put("page", page);
                map1.put("limit", 10);
                map1.put("type", 1);
                map1.put("flag", "hotSale");
                commodityByTypeAndParamsApi.setAll(gson.toJson(map1));
                manager.doHttpDeal(commodityByTypeAndParamsApi);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields and the tab listeners. This class holds no bus
        // subscription.
        unbinder.unbind();
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        // Only failures of this api are handled; other methods are left to the base class.
        if (method.equals(commodityByTypeAndParamsApi.getMethod())) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (page > 1) {
                page--;
            }
            refresh.finishRefresh();
            // The false argument reports the load-more as failed to the footer.
            refresh.finishLoadMore(false);
        }
    }

    @Override
    public void onNext(String string, String mothed) {
        super.onNext(string, mothed);
        if (mothed.equals(commodityByTypeAndParamsApi.getMethod())) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            commodityByTypeAndParamsBean = gson.fromJson(string, CommodityByTypeAndParamsBean.class);
            // An empty page 1 shows the empty view. An empty later page, for example page 2 after
            // 10 rows, adds nothing, and the else branch keeps the empty view hidden because the
            // list is not empty.
            if (commodityByTypeAndParamsBean.getPage().getList().size() == 0 && page == 1) {
                empty.setVisibility(View.VISIBLE);
            } else {
                lists.addAll(commodityByTypeAndParamsBean.getPage().getList());
                reListAdapter.notifyDataSetChanged();
                // Rows hide the empty view of an earlier empty first page.
                empty.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
