/*
 * A fragment that pages through commodities of commodityType 2 for one type id, ten rows per
 * request, and opens AliyunPlayerSkinActivity when a row is tapped. onCreateView builds the views
 * and sends page 1. Pull-to-refresh, load-more and the three sort tabs then reset or advance page
 * and orderParam and resend through the one shared api object. Every reply, whichever action
 * started it, arrives in onNext or onError, which append rows to the list the adapter shares or
 * step page back. onDestroyView unbinds the views and ends the bus subscription, after which late
 * replies are skipped by the refresh null check.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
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
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.KeChengListAdapter2;
import com.brareto.education.api.CommodityPageListByTypeApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.KeChengAllListBean;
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
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class TingShuListFragment extends BaseFragment {
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    @BindView(R.id.tv_zuixin)
    TextView tvZuixin;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * Created per view with this fragment as receiver, so replies come back through onNext and
     * onError, told apart by the api's method name.
     */
    private HttpManager manager;
    /**
     * One instance serves every request here; each request first calls setAll with a fresh JSON
     * body, then hands the same object to doHttpDeal.
     */
    private CommodityPageListByTypeApi commodityPageListByTypeApi;
    private KeChengListAdapter2 keChengListAdapter;
    /**
     * The same list object is handed to the adapter, so rows change only by clear or addAll
     * followed by notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<KeChengAllListBean.PageBean.ListBean> lists;
    private Gson gson;
    /**
     * One-based number of the last page asked for: refresh and tab clicks set it to 1, load-more
     * raises it, and a failed request lowers it again while it is above 1.
     */
    private int page = 1;
    private KeChengAllListBean keChengListBean;
    private View empty;
    /**
     * Sort order sent as orderParam, 1, 2 or 3 from the three tabs; refresh and load-more resend
     * whatever value is current.
     */
    private int orderParam = 1;
    private Subscription subscription;

    /**
     * Sent as the type field of every request.
     */
    private int id;
    private String tag;
    private String type;

    public TingShuListFragment() {
    }

    /**
     * The platform recreates fragments through the no-argument constructor, so the id passed here
     * is also kept in the fragment arguments, where onCreateView reads it back.
     */
    @SuppressLint("ValidFragment")
    public TingShuListFragment(int id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        setArguments(bundle);
    }

    /**
     * Sets no arguments, so onCreateView leaves id at its default 0.
     */
    @SuppressLint("ValidFragment")
    public TingShuListFragment(String tag) {
        this.tag = tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over the field, so an id given through the int constructor
        // survives the fragment being recreated.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
        View inflate = inflater.inflate(R.layout.fragment_ke_cheng_list, container, false);
        // Binding must come before any use of refresh, listview1 or the tab views; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        empty = inflate.findViewById(R.id.empty);
        commodityPageListByTypeApi = new CommodityPageListByTypeApi();
        gson = new Gson();
        // The cast requires the host activity to be a RxAppCompatActivity; any other host throws
        // ClassCastException here.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        lists = new ArrayList<>();
        // First request: page 1 with 10 rows per page, order 1. A view made again (the pager left
        // this page for a far tab) starts over too, as its new list and tabs do.
        page = 1;
        orderParam = 1;
        // Gson writes this map as one JSON object; for id 5 it holds page 1, limit 10, type 5,
        // commodityType 2 and orderParam 1.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", id);
        map.put("commodityType", 2);
        map.put("orderParam", orderParam);
        commodityPageListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityPageListByTypeApi);
        // The adapter gets the fragment's own lists, so replies appended in onNext appear without
        // handing it new data.
        keChengListAdapter = new KeChengListAdapter2(getActivity(), lists, "2");
        listview1.setAdapter(keChengListAdapter);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The long id parameter shadows the id field here; the extras come from the tapped
                // row, rid its id, id its commodity id, and type fixed at "2".
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                        .putExtra("rid", lists.get(position).getId())
                        .putExtra("id", lists.get(position).getCommodityId())
                        .putExtra("type","2"));
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are removed before the request so the reply's page 1 is not appended
                // after them; orderParam is left as is, so the current sort is reloaded.
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                page = 1;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", id);
                map.put("commodityType", 2);
                map.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityPageListByTypeApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent (onError steps it back). The third
                // load-more after a reset therefore sends page 4.
                page++;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", id);
                map.put("commodityType", 2);
                map.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityPageListByTypeApi);
            }
        });
        // Kept in a field so onDestroyView can unsubscribe it when the view is torn down.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {

            }
        });
        return inflate;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Refresh, load-more and tab requests share one method name, so this branch handles all of
        // them alike.
        // A reply that comes after onDestroyView (the page was left for a far tab) finds the
        // views unbound and is dropped.
        if (method.equals(commodityPageListByTypeApi.getMethod()) && refresh != null) {
            // Both indicators are closed because the reply does not say whether a refresh or a
            // load-more asked for it.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            keChengListBean = gson.fromJson(resulte, KeChengAllListBean.class);
            // An empty page 1 shows the empty view and leaves lists untouched; an empty later
            // page, say page 3 after 20 rows, goes to the else branch, adds nothing and keeps the
            // empty view hidden.
            if (keChengListBean.getPage().getList().size() == 0 && page == 1) {
                empty.setVisibility(View.VISIBLE);
            } else {
                lists.addAll(keChengListBean.getPage().getList());
                keChengListAdapter.notifyDataSetChanged();
                // Rows hide the empty view of an earlier empty first page.
                empty.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(commodityPageListByTypeApi.getMethod()) && refresh != null) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (page > 1) {
                page--;
            }
            refresh.finishRefresh();
            // Passing false reports the load-more to the footer as failed.
            refresh.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the refresh != null checks in onNext and
        // onError depend on.
        unbinder.unbind();
        // Guarded so a subscription that has already ended is not ended a second time.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @OnClick({R.id.tv_zuixin, R.id.tv_renqi, R.id.tv_pinglun})
    public void onViewClicked(View view) {
        // Each tab sets its orderParam, restarts at page 1 with an empty list, resends, then marks
        // itself with the accent text colour and border_corners_cuxiao1 while the other two get
        // grey text and border_corners_cuxiao2.
        switch (view.getId()) {
            case R.id.tv_zuixin:
                // Order 1 is also the one the first request in onCreateView uses.
                orderParam = 1;
                page = 1;
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                Map<String, Object> map1 = new ArrayMap<>();
                map1.put("page", page);
                map1.put("limit", 10);
                map1.put("type", id);
                map1.put("commodityType", 2);
                map1.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map1));
                manager.doHttpDeal(commodityPageListByTypeApi);
                tvZuixin.setTextColor(Color.parseColor("#ffff624d"));
                tvZuixin.setBackgroundResource(R.drawable.border_corners_cuxiao1);
                tvPinglun.setTextColor(Color.parseColor("#ff666666"));
                tvPinglun.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvRenqi.setTextColor(Color.parseColor("#ff666666"));
                tvRenqi.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                break;
            case R.id.tv_renqi:
                // tv_renqi maps to orderParam 2; refresh and load-more keep using it until another
                // tab is chosen.
                orderParam = 2;
                page = 1;
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                Map<String, Object> map2 = new ArrayMap<>();
                map2.put("page", page);
                map2.put("limit", 10);
                map2.put("type", id);
                map2.put("commodityType", 2);
                map2.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map2));
                manager.doHttpDeal(commodityPageListByTypeApi);
                tvZuixin.setTextColor(Color.parseColor("#ff666666"));
                tvZuixin.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvPinglun.setTextColor(Color.parseColor("#ff666666"));
                tvPinglun.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvRenqi.setTextColor(Color.parseColor("#ffff624d"));
                tvRenqi.setBackgroundResource(R.drawable.border_corners_cuxiao1);
                break;
            case R.id.tv_pinglun:
                // tv_pinglun maps to orderParam 3.
                orderParam = 3;
                page = 1;
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                Map<String, Object> map3 = new ArrayMap<>();
                map3.put("page", page);
                map3.put("limit", 10);
                map3.put("type", id);
                map3.put("commodityType", 2);
                map3.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map3));
                manager.doHttpDeal(commodityPageListByTypeApi);
                tvZuixin.setTextColor(Color.parseColor("#ff666666"));
                tvZuixin.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvPinglun.setTextColor(Color.parseColor("#ffff624d"));
                tvPinglun.setBackgroundResource(R.drawable.border_corners_cuxiao1);
                tvRenqi.setTextColor(Color.parseColor("#ff666666"));
                tvRenqi.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                break;
        }
    }
}
