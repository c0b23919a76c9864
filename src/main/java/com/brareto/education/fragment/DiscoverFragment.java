/*
 * Keeps one growing list that both the adapter and the replies share. load sends the current page
 * and a limit of 10 through one reused DiscoverListApi. onNext then appends the parsed page and
 * refreshes the adapter. Pull-to-refresh empties the list and resets page to 1 before loading,
 * while load more first increments page; onNext ends both spinners.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brareto.education.R;
import com.brareto.education.activity.FaXianDetailActivity;
import com.brareto.education.adapter.DiscoverListAdapter;
import com.brareto.education.api.DiscoverListApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.DiscoverListBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现: the discover articles, ten a page, newest first. Pull down reloads, pull up loads the next
 * page, a tap opens the article.
 */
public class DiscoverFragment extends BaseFragment {
    private SmartRefreshLayout refresh;
    private HttpManager manager;
    private Gson gson;
    private DiscoverListApi discoverListApi;
    /**
     * The adapter is given this same list object, so the list is only changed in place. Assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<DiscoverListBean.PageBean.ListBean> lists = new ArrayList<>();
    private DiscoverListAdapter adapter;
    /**
     * Page number sent with each request. It starts at 1 and returns to 1 on refresh, so page 1
     * holds the first ten items.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        refresh = view.findViewById(R.id.refresh);
        ListView listview = view.findViewById(R.id.listview);
        // The cast requires the host activity to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        discoverListApi = new DiscoverListApi();
        discoverListApi.setShowProgress(false);
        adapter = new DiscoverListAdapter(getActivity(), lists);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into lists. That works because the
                // ListView has no header views, so rows and list entries line up.
                startActivity(new Intent(getActivity(), FaXianDetailActivity.class).putExtra("id", lists.get(position).getId()));
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing here means the next reply starts a fresh list. page must be reset
                // together with it, or the reply would begin mid-list.
                lists.clear();
                page = 1;
                load();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before load, so the request asks for the following page: 2
                // after the first load, 3 after the next.
                page++;
                load();
            }
        });
        load();
        return view;
    }

    private void load() {
        // Gson turns this map into a JSON object with page and limit, for example page 2 and limit
        // 10. The JSON is handed to the API through setAll.
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", 10);
        discoverListApi.setAll(gson.toJson(map));
        manager.doHttpDeal(discoverListApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Only replies whose method matches this API are handled here. Any other reply reaching
        // this fragment gets only the super call.
        if (method.equals(discoverListApi.getMethod())) {
            // Both spinners are stopped, because onNext cannot tell whether a refresh or a load
            // more started this request.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            // The page is appended without checking whether it is empty. A load more past the last
            // page adds nothing, but page stays advanced.
            lists.addAll(gson.fromJson(resulte, DiscoverListBean.class).getPage().getList());
            adapter.notifyDataSetChanged();
        }
    }
}
