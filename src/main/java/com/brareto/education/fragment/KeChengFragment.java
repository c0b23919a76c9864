/*
 * Shows a paged list of items for one activity id and type, ten rows per page. onCreateView
 * restores id and tag from the arguments, builds the adapter over the shared lists and sets up a
 * pull-to-refresh listener that restarts from page 1 and a load-more listener that asks for the
 * next page. The first request and both listeners send the same kind of request: the same api
 * object with a JSON body of page, limit, type and activityId. onNext appends the rows of each
 * reply to lists, and onError steps page back; both end the refresh layout's running animation.
 * The listeners write page before each request, and the callbacks read it to tell the first page
 * from later ones.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.adapter.HuoDongListAdapter;
import com.brareto.education.api.ActivityCommodityByActivityIdApi;
import com.brareto.education.api.RecommendCommodityByTypeApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.HuodongListBean;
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

/**
 * 课程学习
 */
@SuppressLint("ValidFragment")
public class KeChengFragment extends BaseFragment {

    private HttpManager manager;
    private Gson gson;
    private RecommendCommodityByTypeApi recommendCommodityByTypeApi;
    /**
     * Filled by KeChengFragment_ViewBinding and set back to null on unbind; the callbacks use a
     * null refresh to tell that the view is gone.
     */
    @BindView(R.id.listview1)
    ListView listview1;
    Unbinder unbinder;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_rexiao)
    TextView tvRexiao;
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    /**
     * The last parsed reply; only its page list is copied into lists.
     */
    private HuodongListBean huodongListBean;
    private HuoDongListAdapter huoDongListAdapter;
    /**
     * The 1-based number of the last page requested. With limit 10, page 3 asks for rows 21 to 30.
     */
    private int page = 1;
    private ActivityCommodityByActivityIdApi activityCommodityByActivityIdApi;
    /**
     * All rows loaded so far, in order. The adapter was built over this same list, so the list is
     * changed in place and never replaced, and positions in the click handler index straight into
     * it.
     */
    private List<HuodongListBean.PageBean.ListBean> lists;
    private String tag;
    private int id;
    private View empty;

    /**
     * The framework uses this constructor when it recreates the fragment; id and tag then come
     * back from the arguments.
     */
    public KeChengFragment() {
    }

    /**
     * id is sent as "activityId" and tag as "type". On click, tag "1" opens the player with type
     * "1", and any other value opens it with "2".
     */
    public KeChengFragment(int id, String tag) {
        this.id = id;
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("tag", tag);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the listeners are built, so the request bodies and the click check use the
        // restored values.
        id = getArguments().getInt("id");
        tag = getArguments().getString("tag");
        View view = inflater.inflate(R.layout.fragment_ke_cheng, container, false);
        unbinder = ButterKnife.bind(this, view);
        empty = view.findViewById(R.id.empty);
        recommendCommodityByTypeApi = new RecommendCommodityByTypeApi();
        gson = new Gson();
        lists = new ArrayList<>();
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        activityCommodityByActivityIdApi = new ActivityCommodityByActivityIdApi();
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The adapter also receives tag.
        huoDongListAdapter = new HuoDongListAdapter(getActivity(), lists, tag);
        listview1.setAdapter(huoDongListAdapter);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The layout passes the tag through only as "1" or "2". For example, tag "3" opens
                // the player with type "2".
                if (tag.equals("1")) {
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("rid", lists.get(position).getId()).putExtra("id", lists.get(position).getCommodityId()).putExtra("type", "1"));
                } else {
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("rid", lists.get(position).getId()).putExtra("id", lists.get(position).getCommodityId()).putExtra("type", "2"));
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying first removes old rows from the screen before the new
                // first page arrives; resetting page makes the empty check in onNext apply again.
                lists.clear();
                huoDongListAdapter.notifyDataSetChanged();
                page = 1;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", tag);
                map.put("activityId", id);
                // Gesture requests turn off the progress display, since the header or footer is
                // already showing activity; the first request keeps the default.
                activityCommodityByActivityIdApi.setShowProgress(false);
                activityCommodityByActivityIdApi.setAll(gson.toJson(map));
                manager.doHttpDeal(activityCommodityByActivityIdApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page moves on before the reply arrives (onError steps it back). For example,
                // after page 1 this requests page 2 with limit 10.
                page++;
                Map<String, Object> map = new ArrayMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("type", tag);
                map.put("activityId", id);
                activityCommodityByActivityIdApi.setShowProgress(false);
                activityCommodityByActivityIdApi.setAll(gson.toJson(map));
                manager.doHttpDeal(activityCommodityByActivityIdApi);
            }
        });
        // The first request uses page 1, so its body looks like
        // {"page":1,"limit":10,"type":tag,"activityId":id}.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", tag);
        map.put("activityId", id);
        activityCommodityByActivityIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(activityCommodityByActivityIdApi);
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // A reply that comes after onDestroyView finds the views unbound and is dropped.
        if (method.equals(activityCommodityByActivityIdApi.getMethod()) && refresh != null) {
            // Both are called because the reply does not record which gesture started the request.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            huodongListBean = gson.fromJson(resulte, HuodongListBean.class);
            // The empty view is shown only when page 1 has no rows. An empty later page adds
            // nothing and leaves the rows already shown.
            if (huodongListBean.getPage().getList().size() == 0 && page == 1) {
                empty.setVisibility(View.VISIBLE);
                return;
            }
            // lists is the same list the adapter holds, so appending to it and then notifying
            // redraws every page loaded so far. Rows hide the empty view of an earlier empty page.
            lists.addAll(huodongListBean.getPage().getList());
            huoDongListAdapter.notifyDataSetChanged();
            empty.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(activityCommodityByActivityIdApi.getMethod()) && refresh != null) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (page > 1) {
                page--;
            }
            refresh.finishRefresh();
            // Passing false ends the load-more as failed rather than as successful.
            refresh.finishLoadMore(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the refresh != null checks in onNext and
        // onError rely on.
        unbinder.unbind();
    }

}
