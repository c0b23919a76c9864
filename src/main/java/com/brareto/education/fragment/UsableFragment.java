/*
 * Loads pages of ten items through UserCouponByPageApi, filtered by the tag's integer state and
 * the user id from SPUtils, and shows them in a ListView through YouhuiquanListAdapter2.
 * onCreateView binds the views, sends the first page request and registers two listeners:
 * pull-to-refresh clears the list and restarts at page 1, and load-more asks for the next page.
 * Each request puts page, limit, state and userId in a map, serializes it with Gson into the
 * shared api object and hands it to HttpManager. Responses arrive in onNext, which appends each
 * page to the list that backs the adapter. The page counter and that list are shared by the
 * listeners and onNext. Clicking the bound text view opens PointsShopActivity.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.activity.PointsShopActivity;
import com.brareto.education.adapter.YouhuiquanListAdapter2;
import com.brareto.education.api.UserCouponByPageApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.UsableBean;
import com.brareto.education.utlis.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class UsableFragment extends BaseFragment {

    /**
     * Holds the most recent parsed response and is overwritten by each onNext.
     */
    private UsableBean usableBean;
    /**
     * The same instance backs the adapter, so every clear or addAll on it is followed by
     * notifyDataSetChanged.
     */
    private List<UsableBean.PageBean.ListBean> lists;
    private YouhuiquanListAdapter2 youhuiquanListAdapter;
    private HttpManager manager;
    private Gson gson;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private UserCouponByPageApi userCouponByPageApi;
    /**
     * One-based number of the page last requested; refresh resets it to 1 and load-more raises it
     * before sending.
     */
    private int page = 1;
    private String tag;

    /**
     * tag is parsed with Integer.valueOf on every request, so it must be a decimal integer string.
     * It is also handed to the adapter. It is kept in the arguments too, which onCreateView reads
     * back, so a fragment the system re-creates (no-arg constructor) keeps it.
     */
    @SuppressLint("ValidFragment")
    public UsableFragment(String tag) {
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        setArguments(bundle);
    }

    /**
     * onCreateView reads getArguments() without a null check, so this constructor only fits
     * re-creation, where the arguments set by the String constructor are restored.
     */
    public UsableFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usable, container, false);
        unbinder = ButterKnife.bind(this, view);
        tag = getArguments().getString("tag");

        gson = new Gson();
        // HttpManager reports results back to this fragment; the host activity must be an
        // RxAppCompatActivity or the cast throws ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        userCouponByPageApi = new UserCouponByPageApi();
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        lists = new ArrayList<>();
        youhuiquanListAdapter = new YouhuiquanListAdapter2(getActivity(), lists, tag);
        listview.setAdapter(youhuiquanListAdapter);
        // With tag "1" and stored id "42", the request body is a JSON object with page 1, limit
        // 10, state 1 and userId 42.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("state", Integer.valueOf(tag));
        // The stored id must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException before any request is sent.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        userCouponByPageApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userCouponByPageApi);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are dropped before the request so the reply for page 1 replaces them
                // instead of being appended after them.
                lists.clear();
                youhuiquanListAdapter.notifyDataSetChanged();
                page = 1;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("state", Integer.valueOf(tag));
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                userCouponByPageApi.setAll(gson.toJson(map));
                userCouponByPageApi.setShowProgress(false);
                manager.doHttpDeal(userCouponByPageApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so onNext already sees the number of the page
                // being delivered.
                page++;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("state", Integer.valueOf(tag));
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                userCouponByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(userCouponByPageApi);
            }
        });
        return view;
    }


    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Only replies whose method matches this api's method are handled here.
        if (method.equals(userCouponByPageApi.getMethod())) {
            // Both indicators are ended because a reply does not say whether a refresh or a
            // load-more asked for it.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            usableBean = gson.fromJson(resulte, UsableBean.class);
            // An empty first page returns early, leaving the list empty; an empty later page, say
            // page 3, reaches addAll and adds nothing.
            if (usableBean.getPage().getList().size() == 0 && page == 1) {
                return;
            }
            // Pages accumulate: after pages 1 and 2 of ten items each, lists holds 20 rows.
            lists.addAll(usableBean.getPage().getList());
            youhuiquanListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; calling unbind a second time makes the binding throw
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Wired by UsableFragment_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.tv_duihuan)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), PointsShopActivity.class));
    }
}
