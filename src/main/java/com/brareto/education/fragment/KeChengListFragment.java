/*
 * Shows a paged course list for one category id, in one of three orders picked by three tabs, and
 * opens the player activity for a tapped row. Every load builds the same JSON body (page, limit
 * 10, type = id, commodityType 1, orderParam), stores it in the one shared api object and hands
 * that object to the HttpManager. The reply comes back through onNext, which appends the page's
 * rows to the list the adapter shows, or through onError. The page and orderParam fields are
 * shared by the refresh, load-more, tab and reply paths, so a reply is read against whatever page
 * is current when it arrives. Views, api object and list are set up in onCreateView; onDestroyView
 * unbinds the views and ends the bus subscription.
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
import com.brareto.education.adapter.KeChengListAdapter;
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

//课程列表  最新、人气、评论
public class KeChengListFragment extends BaseFragment {

    /**
     * The generated binding fills these fields in onCreateView, and unbinder.unbind() sets them
     * back to null in onDestroyView, which is why onNext and onError test refresh for null.
     */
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
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear the bindings; the generated
     * unbind throws IllegalStateException if it is called a second time.
     */
    Unbinder unbinder;

    /**
     * Opened in onCreateView and unsubscribed in onDestroyView, so each view has its own
     * subscription.
     */
    private Subscription subscription;
    private HttpManager manager;
    private Gson gson;
    /**
     * One instance serves every request. setAll replaces its body before each call, and its
     * getMethod() is what onNext and onError compare against to pick out its replies.
     */
    private CommodityPageListByTypeApi commodityPageListByTypeApi;
    /**
     * Sent as "type" in every list request. It stays 0 when the String constructor is used, or
     * the no-arg one by anything but the framework.
     */
    private int id;
    /**
     * The adapter holds this same list object, so rows are changed in place with clear or addAll,
     * followed by notifyDataSetChanged, and the list is never swapped for a new one.
     */
    private List<KeChengAllListBean.PageBean.ListBean> lists;
    private KeChengAllListBean keChengListBean;
    private KeChengListAdapter keChengListAdapter;
    /**
     * Sort order sent with every request: 1, 2 or 3, set by the tv_zuixin, tv_renqi and tv_pinglun
     * tabs. Refresh and load-more keep the current value.
     */
    private int orderParam = 1;
    /**
     * 1-based number of the last page requested. It is reset to 1 by refresh, by a tab change and
     * by view creation.
     */
    private int page = 1;
    private String type;
    /**
     * Looked up by id rather than bound, so unbind does not clear it.
     */
    private View empty;
    private String tag;

    /**
     * The framework uses this constructor when it recreates the fragment; id then comes back from
     * the arguments.
     */
    public KeChengListFragment() {
    }

    /**
     * Lint's rule against non-default fragment constructors is suppressed. The value is also kept
     * in the fragment arguments, so a recreated fragment lists the same category.
     */
    @SuppressLint("ValidFragment")
    public KeChengListFragment(int id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        setArguments(bundle);
    }

    @SuppressLint("ValidFragment")
    public KeChengListFragment(String tag) {
        this.tag = tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When arguments exist, their id replaces the field, which is how a fragment recreated
        // through the no-arg constructor gets its category back.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
        View view = inflater.inflate(R.layout.fragment_ke_cheng_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        empty = view.findViewById(R.id.empty);
        commodityPageListByTypeApi = new CommodityPageListByTypeApi();
        gson = new Gson();
        // This fragment receives the onNext and onError callbacks. The host activity must be an
        // RxAppCompatActivity, or the cast throws ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        lists = new ArrayList<>();
        keChengListAdapter = new KeChengListAdapter(getActivity(), lists, "1");
        listview1.setAdapter(keChengListAdapter);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lists directly. The row's id goes out as "rid" and its
                // commodityId as "id".
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).
                        putExtra("rid", lists.get(position).getId()).putExtra("id", lists.get(position).getCommodityId())
                        .putExtra("type", "1"));
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are cleared before the request, so the list stays blank until onNext
                // appends page 1 to the empty list.
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", id);
                map.put("commodityType", 1);
                map.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map));
                // The pull gestures show no progress dialog; the refresh header or load-more
                // footer is the indicator, and onNext or onError closes it.
                commodityPageListByTypeApi.setShowProgress(false);
                manager.doHttpDeal(commodityPageListByTypeApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉刷新
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request (onError steps it back). After the
                // first load, this asks for page 2 with limit 10, which is rows 11 to 20.
                page++;
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", id);
                map.put("commodityType", 1);
                map.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map));
                commodityPageListByTypeApi.setShowProgress(false);
                manager.doHttpDeal(commodityPageListByTypeApi);
            }
        });
        // First load: page 1, order 1, 10 rows. A view made again (the pager left this page for a
        // far tab) starts over too, as its new list and tabs do.
        page = 1;
        orderParam = 1;
        Map map = new ArrayMap();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", id);
        map.put("commodityType", 1);
        map.put("orderParam", orderParam);
        commodityPageListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityPageListByTypeApi);
        // The handler is empty. The Subscription is kept only so that onDestroyView can
        // unsubscribe it.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
            }
        });
        return view;
    }

    @Override
    public void onNext(String string, String method) {
        super.onNext(string, method);
        // A reply that comes after onDestroyView (the page was left for a far tab) finds the
        // views unbound and is dropped.
        if (method.equals(commodityPageListByTypeApi.getMethod()) && refresh != null) {
            // Both indicators are finished whichever gesture started the request, since refresh
            // and load-more share one api object.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            keChengListBean = gson.fromJson(string, KeChengAllListBean.class);
            // An empty page 1 shows the empty view. An empty later page, for example page 3 after
            // 20 rows, goes to the else branch, adds nothing, and leaves the 20 rows visible with
            // the empty view hidden.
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
        // The same null test as in onNext drops errors that arrive after the views were unbound.
        if (method.equals(commodityPageListByTypeApi.getMethod()) && refresh != null) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (page > 1) {
                page--;
            }
            refresh.finishRefresh();
            // The false argument reports the load-more as failed to the footer, unlike the plain
            // finish in onNext.
            refresh.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields and removes the three tab click listeners.
        unbinder.unbind();
        if (!subscription.isUnsubscribed()) {//取消注册
            subscription.unsubscribe();
        }
    }

    @OnClick({R.id.tv_zuixin, R.id.tv_renqi, R.id.tv_pinglun})
    public void onViewClicked(View view) {
        // Each tab sets its order, resets to page 1, clears the rows and sends the request. It
        // then gives itself the highlight colour and cuxiao1 background and turns the other two
        // grey with cuxiao2.
        switch (view.getId()) {
            case R.id.tv_zuixin:
                orderParam = 1;
                page = 1;
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", id);
                map.put("commodityType", 1);
                map.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityPageListByTypeApi);
                tvZuixin.setTextColor(Color.parseColor("#ffff624d"));
                tvZuixin.setBackgroundResource(R.drawable.border_corners_cuxiao1);
                tvPinglun.setTextColor(Color.parseColor("#ff666666"));
                tvPinglun.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvRenqi.setTextColor(Color.parseColor("#ff666666"));
                tvRenqi.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                break;
            case R.id.tv_renqi:
                orderParam = 2;
                page = 1;
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                Map map1 = new ArrayMap();
                map1.put("page", page);
                map1.put("limit", 10);
                map1.put("type", id);
                map1.put("commodityType", 1);
                map1.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map1));
                manager.doHttpDeal(commodityPageListByTypeApi);
                tvZuixin.setTextColor(Color.parseColor("#ff666666"));
                tvZuixin.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvPinglun.setTextColor(Color.parseColor("#ff666666"));
                tvPinglun.setBackgroundResource(R.drawable.border_corners_cuxiao2);
                tvRenqi.setTextColor(Color.parseColor("#ffff624d"));
                tvRenqi.setBackgroundResource(R.drawable.border_corners_cuxiao1);
                break;
            case R.id.tv_pinglun:
                orderParam = 3;
                page = 1;
                lists.clear();
                keChengListAdapter.notifyDataSetChanged();
                Map map2 = new ArrayMap();
                map2.put("page", page);
                map2.put("limit", 10);
                map2.put("type", id);
                map2.put("commodityType", 1);
                map2.put("orderParam", orderParam);
                commodityPageListByTypeApi.setAll(gson.toJson(map2));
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
