/*
 * A fragment that shows a ranked, paged list of type-2 commodities, ten per request, with two sort
 * tabs whose choice is kept in flag as "popularity" or "hotSale". onCreateView binds the views,
 * installs refresh and load-more listeners, sends the first request and attaches the adapter to
 * the shared lists; tapping a row opens AliyunPlayerSkinActivity. Refresh, load-more and the tabs
 * all reuse one api object. Every reply comes back through onNext or onError, which append rows or
 * step page back, and onDestroyView only releases the view bindings.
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
import com.brareto.education.adapter.RankListAdapter2;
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

public class TingShuRankFragment extends BaseFragment{
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_rexiao)
    TextView tvRexiao;
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    Unbinder unbinder;
    /**
     * One instance shared by the first request, refresh, load-more and both tabs, each of which
     * calls setAll with its own JSON body first.
     */
    private CommodityByTypeAndParamsApi commodityByTypeAndParamsApi;
    private CommodityByTypeAndParamsBean commodityByTypeAndParamsBean;
    private Gson gson;
    private HttpManager manager;
    RankListAdapter2 reListAdapter;
    /**
     * Backing list handed to the adapter; rows change only by clear or addAll followed by
     * notifyDataSetChanged, and row clicks index into it.
     */
    private List<CommodityByTypeAndParamsBean.PageBean.ListBean> lists;
    List<String> list = new ArrayList<>();
    /**
     * One-based last requested page: reset to 1 by refresh and the tabs, raised by load-more,
     * lowered by a failed request while above 1.
     */
    private int page = 1;
    private View empty;
    //当前排序：popularity 人气，hotSale 热销
    private String flag = "popularity";
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ke_cheng, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        linearRank.setVisibility(View.VISIBLE);
        empty = inflate.findViewById(R.id.empty);
        linearRank.setVisibility(View.VISIBLE);
        // Replies come back to this fragment's onNext and onError; the host must be a
        // RxAppCompatActivity or the cast throws.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        lists = new ArrayList<>();
        commodityByTypeAndParamsApi = new CommodityByTypeAndParamsApi();
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Refresh reads the flag field, so it reloads the order last picked by a tab.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lists.clear();
                reListAdapter.notifyDataSetChanged();
                page = 1;
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", 2);
                map.put("flag", flag);
                commodityByTypeAndParamsApi.setAll(gson.toJson(map));
                // Pull-driven requests call setShowProgress(false) before sending; the first
                // request and the tab clicks do not call it.
                commodityByTypeAndParamsApi.setShowProgress(false);
                manager.doHttpDeal(commodityByTypeAndParamsApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before sending, so the second load-more after a reset asks for
                // page 3; onError undoes the step if that request fails.
                page++;
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", 2);
                map.put("flag", flag);
                commodityByTypeAndParamsApi.setAll(gson.toJson(map));
                commodityByTypeAndParamsApi.setShowProgress(false);
                manager.doHttpDeal(commodityByTypeAndParamsApi);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", 2);
        // The first request uses the popularity literal rather than the flag field, and goes out
        // before the adapter below is attached.
        map.put("flag", "popularity");
        commodityByTypeAndParamsApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityByTypeAndParamsApi);
        // The adapter shares lists, so rows appended in onNext show up after notifyDataSetChanged.
        reListAdapter = new RankListAdapter2(getActivity(), lists);
        listview1.setAdapter(reListAdapter);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Extras come from the tapped row: rid its id, id its commodity id, and type fixed
                // at "2".
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                        .putExtra("rid", lists.get(position).getId())
                        .putExtra("id", lists.get(position).getCommodityId())
                        .putExtra("type","2"));
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(commodityByTypeAndParamsApi.getMethod())) {
            // Both indicators are closed because one method name covers refresh, load-more and tab
            // requests alike.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            commodityByTypeAndParamsBean = gson.fromJson(resulte, CommodityByTypeAndParamsBean.class);
            // An empty page 1 shows the empty view and leaves lists as they are; an empty later
            // page falls to the else branch, adds nothing and hides the empty view while rows
            // remain.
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

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(commodityByTypeAndParamsApi.getMethod())) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (page > 1) {
                page--;
            }
            refresh.finishRefresh();
            // Passing false marks the load-more as failed for the footer.
            refresh.finishLoadMore(false);
        }
    }

    @OnClick({R.id.tv_renqi, R.id.tv_rexiao})
    public void onViewClicked(View view) {
        // The chosen tab is drawn at size 15 in the darker colour and the other at 13 in grey;
        // then the list is cleared, page reset to 1, and flag stored so later refresh and
        // load-more keep this order before page 1 is requested.
        switch (view.getId()) {
            case R.id.tv_renqi:
                tvRenqi.setTextColor(Color.parseColor("#ff262626"));
                tvRenqi.setTextSize(15);
                tvRexiao.setTextColor(Color.parseColor("#ff666666"));
                tvRexiao.setTextSize(13);
                lists.clear();
                reListAdapter.notifyDataSetChanged();
                page = 1;
                flag = "popularity";
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", 2);
                map.put("flag", "popularity");
                commodityByTypeAndParamsApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityByTypeAndParamsApi);
                break;
            case R.id.tv_rexiao:
                tvRenqi.setTextColor(Color.parseColor("#ff666666"));
                tvRenqi.setTextSize(13);
                tvRexiao.setTextColor(Color.parseColor("#ff262626"));
                tvRexiao.setTextSize(15);
                lists.clear();
                reListAdapter.notifyDataSetChanged();
                page = 1;
                flag = "hotSale";
                Map<String, Object> map2 = new HashMap<>();
                map2.put("page", page);
                map2.put("limit", 10);
                map2.put("type", 2);
                map2.put("flag", "hotSale");
                commodityByTypeAndParamsApi.setAll(gson.toJson(map2));
                manager.doHttpDeal(commodityByTypeAndParamsApi);
                break;
        }
    }
}
