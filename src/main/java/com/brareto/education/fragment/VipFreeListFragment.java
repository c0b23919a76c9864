/*
 * onCreateView reads tag from the arguments when there are any, inflates the layout, sends the
 * first request through VipCommodityPageListByTypeApi and HttpManager, and registers
 * pull-to-refresh, load-more and an RxBus subscription. Every request is a Gson map of page, limit
 * 10 and the tag's integer type. onNext ends both indicators, appends the parsed VipFreeBean page
 * to the list that backs VipFreeListAdapter and toggles the empty view. onError gives back a
 * failed page, and onDestroyView unbinds the views and ends the subscription. The page counter and
 * the list are shared by the listeners, onNext and onError.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.VipFreeListAdapter;
import com.brareto.education.api.VipCommodityPageListByTypeApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.KeChengListBean;
import com.brareto.education.bean.VipFreeBean;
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

/**
 * Lists VIP items of the type given as tag, ten per request. It reuses the course-list layout with
 * the ranking bar hidden, and shows the empty view when the first page has no items.
 */
public class VipFreeListFragment extends BaseFragment {


    private VipFreeListAdapter vipFreeListAdapter;


    private HttpManager manager;
    private Gson gson;
    private KeChengListBean keChengListBean;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.tv_zuixin)
    TextView tvZuixin;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private VipCommodityPageListByTypeApi vipCommodityPageListByTypeApi;
    /**
     * One-based number of the page last requested; refresh sets it to 1, load-more raises it and
     * onError lowers it.
     */
    private int page = 1;
    /**
     * The same instance backs the adapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<VipFreeBean.PageBean.ListBean> lists;
    private VipFreeBean vipFreeBean;
    private int orderParam = 1;
    Unbinder unbinder;
    private int id;
    private String type;
    private String tag;
    /**
     * Looked up with findViewById rather than bound, so unbind does not clear it.
     */
    private View empty;
    /**
     * Held so onDestroyView can end the subscription that each onCreateView opens.
     */
    private Subscription subscription;


    /**
     * The framework uses this constructor when it recreates the fragment; tag then comes back from
     * the arguments, where the String constructor keeps it. onCreateView passes tag to
     * Integer.valueOf.
     */
    public VipFreeListFragment() {
    }

    @SuppressLint("ValidFragment")
    public VipFreeListFragment(int id) {
        // Stores only id; this constructor sets no tag and no arguments.
        this.id = id;
    }

    @SuppressLint("ValidFragment")
    public VipFreeListFragment(String tag) {
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist only when the String constructor set them or the system restored them;
        // otherwise tag keeps its field value.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        View view = inflater.inflate(R.layout.fragment_ke_cheng_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        empty = view.findViewById(R.id.empty);
        vipCommodityPageListByTypeApi = new VipCommodityPageListByTypeApi();
        linearRank.setVisibility(View.GONE);
        gson = new Gson();
        // The host activity must be an RxAppCompatActivity or this cast throws ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        lists = new ArrayList<>();
        // With tag "2", the first request asks for page 1, limit 10, type 2.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", Integer.valueOf(tag));
        vipCommodityPageListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(vipCommodityPageListByTypeApi);
        vipFreeListAdapter = new VipFreeListAdapter(getActivity(), lists, tag);
        listview1.setAdapter(vipFreeListAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are cleared before the request so the new page 1 replaces them instead
                // of being appended.
                lists.clear();
                vipFreeListAdapter.notifyDataSetChanged();
                page = 1;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", Integer.valueOf(tag));
                vipCommodityPageListByTypeApi.setShowProgress(false);
                vipCommodityPageListByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(vipCommodityPageListByTypeApi);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request, so it counts pages asked for, not pages
                // received (onError steps a failed one back).
                page++;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", Integer.valueOf(tag));
                vipCommodityPageListByTypeApi.setShowProgress(false);
                vipCommodityPageListByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(vipCommodityPageListByTypeApi);
            }
        });
        // Listens for RxBusEvent posts on the shared RxBus; onDestroyView ends the subscription.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {

                    }
                });
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Only replies whose method matches this api's method are handled here.
        if (method.equals(vipCommodityPageListByTypeApi.getMethod())) {
            // Both indicators are ended because a reply does not say whether a refresh or a
            // load-more asked for it.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            vipFreeBean = gson.fromJson(resulte, VipFreeBean.class);
            // Only an empty first page shows the empty view.
            if (vipFreeBean.getPage().getList().size() == 0 && page == 1) {
                empty.setVisibility(View.VISIBLE);
            } else {

                // Pages accumulate: after pages 1 and 2 of ten items each, lists holds 20 rows.
                lists.addAll(vipFreeBean.getPage().getList());
                vipFreeListAdapter.notifyDataSetChanged();
                // Rows hide the empty view of an earlier empty first page.
                empty.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
            }

        }

    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(vipCommodityPageListByTypeApi.getMethod())) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (page > 1) {
                // The guard keeps page at 1 after a failed first load or refresh, so it never
                // drops to 0; a failed page 3 drops it to 2.
                page--;
            }
            refresh.finishRefresh();
            // Passing false ends the load-more footer as failed rather than as successful.
            refresh.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound fields; empty and the subscription are not touched by unbind.
        unbinder.unbind();
        // The check skips ending a subscription that has already ended.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
