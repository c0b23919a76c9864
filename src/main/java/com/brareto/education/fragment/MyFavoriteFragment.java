/*
 * Shows the user's favourites of one kind in a pull-to-refresh list that loads ten rows per page,
 * and lets the user remove one row or all loaded rows after a confirm dialog. onCreateView sets up
 * the shared request objects and the row list, sends the first page request, and wires list taps,
 * refresh, load-more and bus events. Responses are handled in onNext, which tells the page request
 * from the delete request by method name. The listeners and onNext share the fields lists and
 * page, so lists is cleared before every page 1 request; without that, rows would repeat. A
 * successful delete reloads from page 1.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.MyfacoriteListAdapter;
import com.brareto.education.api.CollectionByPageApi;
import com.brareto.education.api.DeleteCollectionByBatchIdsApi;
import com.brareto.education.api.RecommendCommodityByTypeApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.MyFavoriteBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.DelSureDialogView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class MyFavoriteFragment extends BaseFragment {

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
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    private RecommendCommodityByTypeApi recommendCommodityByTypeApi;
    private Gson gson;
    private MyFavoriteBean myFavoriteBean;
    /**
     * Rows of every page loaded so far, in load order. The item-click and delete listeners use
     * positions in this list.
     */
    private List<MyFavoriteBean.PageBean.ListBean> lists;
    private MyfacoriteListAdapter myfacoriteListAdapter;
    private HttpManager manager;
    private CollectionByPageApi collectionByPageApi;
    /**
     * Last page number requested. It is reset to 1 on refresh and after a delete, and incremented
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Bus subscription made in onCreateView and ended in onDestroyView.
     */
    private Subscription subscription;
    private String tag;
    private DelSureDialogView delSureDialogView;
    private View empty;
    private DeleteCollectionByBatchIdsApi deleteCollectionByBatchIdsApi;

    public MyFavoriteFragment() {
        // Required empty public constructor
    }

    /**
     * The tag picks the favourite kind: "2" selects objectType 2 and any other value selects 1.
     * It is kept in the arguments too, which onCreateView reads back, so a fragment the system
     * re-creates (no-arg constructor) keeps it.
     */
    @SuppressLint("ValidFragment")
    public MyFavoriteFragment(String tag) {
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        setArguments(bundle);
    }

    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it to clear the bound view
     * fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ke_cheng, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The tag is read back from the arguments, so getArguments() must be non-null and hold
        // "tag". A null tag would throw at the first tag.equals below.
        tag = getArguments().getString("tag");
        empty = view.findViewById(R.id.empty);
        recommendCommodityByTypeApi = new RecommendCommodityByTypeApi();
        deleteCollectionByBatchIdsApi = new DeleteCollectionByBatchIdsApi();
        lists = new ArrayList<>();
        gson = new Gson();
        delSureDialogView = new DelSureDialogView(getActivity(), true, true);
        // Requests sent through this manager come back to onNext, tagged with the request's method
        // name.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        collectionByPageApi = new CollectionByPageApi();
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The page request body holds page, a limit of 10, objectType and, when available, userId.
        // For example, tag "2" on first load gives page=1, limit=10, objectType=2.
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", 10);
        if (tag.equals("2")) {
            map.put("objectType", 2);
        } else {
            map.put("objectType", 1);
        }
        // userId is added only when the stored "userid" is non-empty. The value sent is the stored
        // "id" parsed with Integer.valueOf, which throws NumberFormatException if it is not a
        // number.
        if (!SPUtils.get("userid", "").toString().equals(""))
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        collectionByPageApi.setAll(gson.toJson(map));
        // The first page is appended to lists in onNext.
        manager.doHttpDeal(collectionByPageApi);

        myfacoriteListAdapter = new MyfacoriteListAdapter(getActivity(), lists, tag);
        listview1.setAdapter(myfacoriteListAdapter);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches send the row's objectId as "rid" and commodityId as "id". Only the
                // "type" extra differs, "2" or "1", matching the objectType used for loading.
                if (tag.equals("2")) {
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                            .putExtra("rid", lists.get(position).getObjectId())
                            .putExtra("id", lists.get(position).getCommodityId())
                            .putExtra("type", "2"));
                } else {
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                            .putExtra("rid", lists.get(position).getObjectId())
                            .putExtra("id", lists.get(position).getCommodityId())
                            .putExtra("type", "1"));
                }
            }
        });

        // postion is an index into lists. It is read when the user confirms, not when the row is
        // tapped.
        myfacoriteListAdapter.setOnAdapterClickListener(new MyfacoriteListAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(int postion) {
                delSureDialogView.show();
                // The confirm listener is replaced on every show, so it deletes only the row whose
                // delete was tapped last. The string argument is not used.
                delSureDialogView.setOnClick(new DelSureDialogView.OnClick() {
                    @Override
                    public void onClick(String s) {
                        Map map = new HashMap();
                        // One id sent as a string. The delete-all path fills the same field with a
                        // comma-separated list.
                        map.put("collectionIds", lists.get(postion).getId() + "");
                        deleteCollectionByBatchIdsApi.setAll(gson.toJson(map));
                        // The delete response in onNext triggers a reload from page 1.
                        manager.doHttpDeal(deleteCollectionByBatchIdsApi);
                        delSureDialogView.dismiss();
                    }
                });
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request means the page 1 response replaces the old rows
                // instead of being appended to them.
                lists.clear();
                myfacoriteListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new HashMap();
                map.put("page", page);
                map.put("limit", 10);
                if ("2".equals(tag)) {
                    map.put("objectType", 2);
                } else {
                    map.put("objectType", 1);
                }
                if (!SPUtils.get("userid", "").toString().equals(""))
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                collectionByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(collectionByPageApi);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the body is built, so the first load-more
                // after a fresh load asks for page 2.
                page++;
                Map map = new HashMap();
                map.put("page", page);
                map.put("limit", 10);
                if ("2".equals(tag)) {
                    map.put("objectType", 2);
                } else {
                    map.put("objectType", 1);
                }
                if (!SPUtils.get("userid", "").toString().equals(""))
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                collectionByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(collectionByPageApi);
            }
        });

        // Flag 1 and flag 2 switch every row between edit and normal mode, and the delete-all
        // button follows the same switch. This fragment also posts "gone2" itself after an empty
        // first page.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent event) {
                        // Only rows already in lists get the flag. Rows appended by a later page
                        // keep the flag they were parsed with.
                        if (event.getId().equals("visible2")) {
                            for (int i = 0; i < lists.size(); i++) {
                                lists.get(i).setFlag(1);
                            }
                            myfacoriteListAdapter.notifyDataSetChanged();

                            tvDeleteAll.setVisibility(View.VISIBLE);
                        }
                        if (event.getId().equals("gone2")) {
                            for (int i = 0; i < lists.size(); i++) {
                                lists.get(i).setFlag(2);
                            }
                            myfacoriteListAdapter.notifyDataSetChanged();
                            tvDeleteAll.setVisibility(View.GONE);
                        }
                    }
                });
        return view;
    }

    /**
     * Dispatches on the request's method name. A delete response with code "0" restarts loading at
     * page 1. A page response stops the refresh and load-more indicators, updates the empty view
     * and appends the rows.
     */
    @Override
    public void onNext(String s, String method) {
        super.onNext(s, method);
        if (method.equals(deleteCollectionByBatchIdsApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // A delete response that is not valid JSON is ignored, and no reload happens.
                return;
            }
            // optString returns "" when "code" is missing and turns a numeric 0 into "0". So both
            // {"code":0} and {"code":"0"} count as success, and a missing code does not.
            if (jsonObject.optString("code").equals("0")) {
                lists.clear();
                myfacoriteListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new HashMap();
                map.put("page", page);
                map.put("limit", 10);
                if ("2".equals(tag)) {
                    map.put("objectType", 2);
                } else {
                    map.put("objectType", 1);
                }
                if (!SPUtils.get("userid", "").toString().equals(""))
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                collectionByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(collectionByPageApi);

                // Posted only after a successful delete, once the reload request has been sent.
                RxBus.getInstance().post(new RxBusEvent("bianji",""));
            }
        }
        if (method.equals(collectionByPageApi.getMethod())) {
            // Both indicators are finished, whichever gesture started the request.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            myFavoriteBean = gson.fromJson(s, MyFavoriteBean.class);
            // The empty view is shown only when the first page has no rows, and hidden when rows
            // arrive. An empty later page just means no more items.
            if (myFavoriteBean.getPage().getList().size() == 0 && page == 1) {
                empty.setVisibility(View.VISIBLE);
                RxBus.getInstance().post(new RxBusEvent("gone2", ""));
            } else if (myFavoriteBean.getPage().getList().size() > 0) {
                empty.setVisibility(View.GONE);
            }

            // Rows are appended, not replaced. Callers that want page 1 alone must clear lists
            // before sending the request.
            lists.addAll(myFavoriteBean.getPage().getList());
            myfacoriteListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The check stops a second unsubscribe on a subscription that has already ended.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Deletes only the rows loaded so far. Pages not yet fetched are not included.
     */
    @OnClick(R.id.tv_delete_all)
    public void onViewClicked() {
        delSureDialogView.show();
        delSureDialogView.setOnClick(new DelSureDialogView.OnClick() {
            @Override
            public void onClick(String s) {
                // The dialog closes first, so with an empty list confirming just closes the
                // dialog.
                delSureDialogView.dismiss();
                StringBuffer stringBuffer = new StringBuffer();
                // Every loaded id is joined with a trailing comma, and the last comma is cut off
                // below. For example, ids 5 and 8 give "5,8," and then "5,8". With no rows, no
                // request is sent.
                for (int i = 0; i < lists.size(); i++) {
                    stringBuffer.append(lists.get(i).getId() + ",");
                }
                if (stringBuffer.length() == 0) {
                    return;
                }
                Map map = new HashMap();
                map.put("collectionIds", stringBuffer.substring(0, stringBuffer.length() - 1));
                deleteCollectionByBatchIdsApi.setAll(gson.toJson(map));
                manager.doHttpDeal(deleteCollectionByBatchIdsApi);
            }
        });
    }
}
