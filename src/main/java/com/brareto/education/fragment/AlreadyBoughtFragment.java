/*
 * Shows the user's purchased items as an expandable list whose groups all stay open, fetched
 * through AppPurchasedByPageApi with the stored user id. onCreateView sends the first request when
 * a user id is stored and otherwise shows a login prompt. Later, pull-to-refresh and the RxBus
 * events "refresh" and "loginout" reload or clear the same list. Responses come back through
 * onNext, matched by the API's method name, and are appended to lists, the list the adapter was
 * built with. Tapping a child opens the player with that item's ids and type, and onDestroyView
 * drops the view bindings and the RxBus subscription.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.adapter.AlreadyBoughExtendableListViewAdapter;
import com.brareto.education.api.AppPurchasedByPageApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.AlreadyBoughBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class AlreadyBoughtFragment extends BaseFragment {

    private AppPurchasedByPageApi appPurchasedByPageApi;
    private Gson gson;
    /**
     * Backing data for the adapter; cleared on pull-to-refresh, on the "refresh" and "loginout"
     * events, and appended to in onNext.
     */
    private List<AlreadyBoughBean.DataBean> lists;
    private AlreadyBoughExtendableListViewAdapter alreadyBoughExtendableListViewAdapter;
    private HttpManager manager;
    private AlreadyBoughBean alreadyBoughBean;
    private int page = 1;
    /**
     * Held so onDestroyView can end the RxBus subscription started in onCreateView.
     */
    private Subscription subscription;


    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.empty)
    LinearLayout empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_already_bought, container, false);
        unbinder = ButterKnife.bind(this, view);
        empty = view.findViewById(R.id.empty);
        appPurchasedByPageApi = new AppPurchasedByPageApi();
        gson = new Gson();
        lists = new ArrayList<>();
        // Passes this fragment as the result listener, so responses arrive in onNext below; the
        // cast requires the host Activity to be an RxAppCompatActivity.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        // Login is judged by the "userid" key, while the request body uses the "id" key, which
        // Integer.valueOf must be able to parse as a whole number.
        if (SPUtils.get("userid", "").toString().equals("")) {
            empty.setVisibility(View.VISIBLE);
            tvState.setText("去登录");
        } else {
            Map map = new ArrayMap();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            // The body is the JSON of a one-entry map, for example {"userId":42} for a stored id
            // of "42".
            appPurchasedByPageApi.setAll(gson.toJson(map));
            appPurchasedByPageApi.setShowProgress(false);
            manager.doHttpDeal(appPurchasedByPageApi);
        }
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Only pull-down refresh is on; the request body carries no page number, so one request
        // returns everything shown.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared first because onNext appends with addAll. Without it, each
                // pull-to-refresh would duplicate every item. Logged out, a pull sends nothing and
                // ends at once.
                if (SPUtils.get("userid", "").toString().equals("")) {
                    refresh.finishRefresh();
                    return;
                }
                lists.clear();
                alreadyBoughExtendableListViewAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new ArrayMap();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                appPurchasedByPageApi.setShowProgress(false);
                appPurchasedByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(appPurchasedByPageApi);
            }
        });

        // Created after the refresh listener is registered; that listener reads this field only
        // when a pull happens, by which time this assignment has run.
        alreadyBoughExtendableListViewAdapter = new AlreadyBoughExtendableListViewAdapter(getActivity(), lists);
        expandableListView.setAdapter(alreadyBoughExtendableListViewAdapter);

        //去掉默认GroupIndicator图标
        expandableListView.setGroupIndicator(null);
        //设置默认不能点击父栏进行伸展或隐藏，但是不影响分组头本身的展开和隐藏（重写OnGroupClickListener监听器，用一个空事件拦截点击事件的向下传递，如果子类没有对父类的该事件进行重写即可达到需求）
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so groups neither collapse nor expand on click
                // and stay as onNext expanded them.
                return true;
            }
        });
        //设置点击子栏的事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Extras: "rid" is the child item's getId, "id" its commodity id, and "type" its
                // object type turned into a String by concatenation with "".
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                        .putExtra("rid", lists.get(groupPosition).getPurchasedList().get(childPosition).getId())
                        .putExtra("id", lists.get(groupPosition).getPurchasedList().get(childPosition).getCommodityId())
                        .putExtra("type", "" + lists.get(groupPosition).getPurchasedList().get(childPosition).getObjectType()));
                // Reports the click as not handled; the player Activity has already been started
                // either way.
                return false;
            }
        });
        // Events can arrive at any time while the view exists, so each branch resets lists and the
        // adapter itself instead of relying on earlier state.
        subscription = RxBus.getInstance()
                .toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent event) {
                        // "refresh" (a login among them) hides the empty view and refetches, with
                        // the token; "loginout" empties the list and shows the login prompt.
                        if (event.getId().equals("refresh")) {
                            empty.setVisibility(View.GONE);
                            lists.clear();
                            alreadyBoughExtendableListViewAdapter.notifyDataSetChanged();
                            Map map = new ArrayMap();
                            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                            appPurchasedByPageApi.setAll(gson.toJson(map));
                            appPurchasedByPageApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                            manager.doHttpDeal(appPurchasedByPageApi);
                        }
                        if (event.getId().equals("loginout")) {
                            lists.clear();
                            alreadyBoughExtendableListViewAdapter.notifyDataSetChanged();
                            empty.setVisibility(View.VISIBLE);
                            tvState.setText("去登录");
                        }
                    }
                });
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Responses to any other request reported to this fragment are ignored; only this API's
        // method name is handled.
        if (method.equals(appPurchasedByPageApi.getMethod())) {
            // Stops the refresh spinner for every response to this API, including ones not started
            // by a pull.
            refresh.finishRefresh();
            alreadyBoughBean = gson.fromJson(resulte, AlreadyBoughBean.class);
            // An empty result while logged in shows the go-to-home prompt; tapping it then posts
            // "viewpager" instead of opening login.
            if (alreadyBoughBean.getData().size() == 0) {
                empty.setVisibility(View.VISIBLE);
                tvState.setText("去首页看看");
            } else {
                empty.setVisibility(View.GONE);
                // Appends rather than replaces, which is why every path that requests data clears
                // lists first.
                lists.addAll(alreadyBoughBean.getData());
                alreadyBoughExtendableListViewAdapter.notifyDataSetChanged();
                //展开所有的组
                for (int i = 0; i < lists.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, so the subscription is ended right after; an
        // event arriving later would otherwise reach null views.
        unbinder.unbind();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @OnClick(R.id.tv_state)
    public void onViewClicked() {
        // The same view serves both empty states: logged out it opens the login screen, logged in
        // it posts "viewpager" on the RxBus.
        if (SPUtils.get("userid", "").toString().equals("")) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
        } else {
            RxBus.getInstance().post(new RxBusEvent("viewpager", ""));
        }

    }
}
