/*
 * Shows the logged-in user's study records as a two-level list that stays expanded, fetched by a
 * record-list request and trimmed by single or batch delete requests. onCreateView binds the views
 * and fires the first fetch when the "userid" preference is non-empty. It also subscribes to bus
 * events that toggle edit mode, refetch the list or reset it on logout. Every response reaches
 * onNext, which tells list results from delete results by request method; a successful delete
 * clears the shared list and refetches it. The list is shared with the adapter, so each change to
 * it is followed by notifyDataSetChanged.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.brareto.education.adapter.LearningRecordExtendableListViewAdapter;
import com.brareto.education.adapter.XueXiListAdapter;
import com.brareto.education.api.AppStudyRecordListApi;
import com.brareto.education.api.DeleteAppStudyRecordByBatchIdsApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.LearningBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.DelSureDialogView;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

public class LearningRecordFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind; released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.listview1)
    ListViewForScrollView listview1;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    XueXiListAdapter reListAdapter, reListAdapter2;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.empty)
    LinearLayout empty;
    private AppStudyRecordListApi appStudyRecordListApi;
    private HttpManager manager;
    private Gson gson;
    private LearningBean learningBean;
    /**
     * Group data passed by reference to the expandable list adapter; it is cleared and appended in
     * place, never replaced, so the adapter keeps seeing the same instance.
     */
    List<LearningBean.DataBean> list;
    private DeleteAppStudyRecordByBatchIdsApi deleteAppStudyRecordByBatchIdsApi;
    private DelSureDialogView delSureDialogView;
    /**
     * Bus subscription taken in onCreateView and ended in onDestroyView.
     */
    private Subscription subscription;
    private LearningRecordExtendableListViewAdapter learningRecordExtendableListViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_learning_record, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        empty = inflate.findViewById(R.id.empty);
        // Must exist before the adapter is built below, which wraps this same instance.
        list = new ArrayList<>();
        deleteAppStudyRecordByBatchIdsApi = new DeleteAppStudyRecordByBatchIdsApi();
        // Deletes run without a progress indicator.
        deleteAppStudyRecordByBatchIdsApi.setShowProgress(false);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-to-refresh is used; nothing loads further pages.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only runs after a pull gesture, once the api, manager and gson fields below have
                // been assigned. A non-empty "userid" is treated as logged in, and "id" must then
                // parse as an integer; logged out, the pull just ends.
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    // Emptied before the fetch because onNext appends results; without this a pull
                    // would duplicate every group.
                    list.clear();
                    learningRecordExtendableListViewAdapter.notifyDataSetChanged();
                    Map map = new HashMap<>();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    appStudyRecordListApi.setAll(gson.toJson(map));

                    appStudyRecordListApi.setShowProgress(false);
                    manager.doHttpDeal(appStudyRecordListApi);
                } else {
                    // The spinner is ended here since no response will arrive to end it in onNext.
                    refresh.finishRefresh();
                }
            }

        });
        // The refresh listener above and every request path use these three, so they are set
        // before the first fetch below.
        appStudyRecordListApi = new AppStudyRecordListApi();
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();

        // Initial load: logged in, the list is shown and fetched; logged out, the empty panel is
        // shown, and tapping its label then opens the login screen.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            expandableListView.setVisibility(View.VISIBLE);
            Map map = new HashMap<>();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            appStudyRecordListApi.setAll(gson.toJson(map));

            appStudyRecordListApi.setShowProgress(false);
            manager.doHttpDeal(appStudyRecordListApi);
        } else {
            empty.setVisibility(View.VISIBLE);
            tvState.setText("去登录");
            expandableListView.setVisibility(View.GONE);
        }
        // One confirmation dialog serves both single and batch delete; each caller replaces its
        // OnClick before use.
        delSureDialogView = new DelSureDialogView(getActivity(), true, true);
        learningRecordExtendableListViewAdapter = new LearningRecordExtendableListViewAdapter(getActivity(), list);

        expandableListView.setAdapter(learningRecordExtendableListViewAdapter);
        // Removes the default expand arrow, since groups are never collapsed by the user.
        expandableListView.setGroupIndicator(null);
        // Consume group clicks so the groups stay expanded
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the player for the tapped record, passing the record id as "rid", its
                // commodity id as "id" and its object type turned into a String as "type".
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                        .putExtra("rid", list.get(groupPosition).getStudyRecordList().get(childPosition).getId())
                        .putExtra("id", list.get(groupPosition).getStudyRecordList().get(childPosition).getCommodityId())
                        .putExtra("type", "" + list.get(groupPosition).getStudyRecordList().get(childPosition).getObjectType()));
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });
        learningRecordExtendableListViewAdapter.setOnAdapterClickListener(new LearningRecordExtendableListViewAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(int positon, int childPosition) {
                // The new listener captures this group and child position, so confirming deletes
                // the record that was tapped.
                delSureDialogView.show();
                delSureDialogView.setOnClick(new DelSureDialogView.OnClick() {
                    @Override
                    public void onClick(String s) {
                        Map map = new HashMap<>();
                        // A single id goes under the same "recordIds" key that batch delete fills
                        // with a comma-separated list.
                        map.put("recordIds", list.get(positon).getStudyRecordList().get(childPosition).getId());
                        deleteAppStudyRecordByBatchIdsApi.setAll(gson.toJson(map));
                        deleteAppStudyRecordByBatchIdsApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                        manager.doHttpDeal(deleteAppStudyRecordByBatchIdsApi);
                        delSureDialogView.dismiss();
                    }
                });
            }
        });


        // Events are matched by id string; an id matching none of the four cases is ignored.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("visible")) {
                    for (int i = 0; i < list.size(); i++) {
                        // Every group gets flag 1 and the delete-all button is shown; "gone" below
                        // reverses both with flag 2.
                        list.get(i).setFlag(1);
                    }
                    learningRecordExtendableListViewAdapter.notifyDataSetChanged();
                    tvDeleteAll.setVisibility(View.VISIBLE);
                }

                if (rxBusEvent.getId().equals("gone")) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFlag(2);
                    }
                    learningRecordExtendableListViewAdapter.notifyDataSetChanged();
                    tvDeleteAll.setVisibility(View.GONE);
                }
                // Shows the list again and refetches, also attaching the stored token, which the
                // initial load does not send.
                if (rxBusEvent.getId().equals("refresh")) {
                    expandableListView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    list.clear();
                    learningRecordExtendableListViewAdapter.notifyDataSetChanged();
                    Map map = new HashMap<>();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    appStudyRecordListApi.setAll(gson.toJson(map));
                    appStudyRecordListApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                    manager.doHttpDeal(appStudyRecordListApi);
                }
                // "loginout" (SetActivity) leaves nothing of the old account, as at a logged-out
                // start; its "gone" hides the edit button.
                if (rxBusEvent.getId().equals("loginout")) {
                    list.clear();
                    learningRecordExtendableListViewAdapter.notifyDataSetChanged();
                    empty.setVisibility(View.VISIBLE);
                    tvState.setText("去登录");
                    expandableListView.setVisibility(View.GONE);
                    RxBus.getInstance().post(new RxBusEvent("gone", ""));
                }
            }
        });
        return inflate;
    }


    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);
        if (mothead.equals(appStudyRecordListApi.getMethod())) {
            // Ends any pull-refresh spinner for every list response, including empty ones.
            refresh.finishRefresh();
            learningBean = gson.fromJson(resulte, LearningBean.class);
            // An empty result shows the empty panel with a label different from the logged-out one
            // and posts "gone" to end edit mode; since a user is logged in, tapping that label
            // posts "viewpager".
            if (learningBean.getData().size() == 0) {
                empty.setVisibility(View.VISIBLE);
                tvState.setText("去首页看看");
                expandableListView.setVisibility(View.GONE);
                RxBus.getInstance().post(new RxBusEvent("gone", ""));
                return;
            }
            expandableListView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // Appends, so it relies on the list having been cleared first; every fetch path in
            // this class does so before sending.
            list.addAll(learningBean.getData());
            learningRecordExtendableListViewAdapter.notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                // Expands each group after the adapter knows the new count; with group clicks
                // consumed, they stay open.
                expandableListView.expandGroup(i);
            }
        }
        if (mothead.equals(deleteAppStudyRecordByBatchIdsApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                // A body that is not JSON leaves jsonObject null, so nothing follows the stack
                // trace.
                jsonObject = new JSONObject(resulte.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "0" counts as success; the list is then cleared and refetched from the
            // server instead of removing the deleted ids locally.
            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                list.clear();
                learningRecordExtendableListViewAdapter.notifyDataSetChanged();
                Map map = new HashMap<>();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                appStudyRecordListApi.setAll(gson.toJson(map));
                // This refetch sends no token, unlike the "refresh" event path.
                manager.doHttpDeal(appStudyRecordListApi);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound view fields, so view access after this point would fail.
        unbinder.unbind();
        // Stops bus events from reaching this fragment once its views are gone.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @OnClick({R.id.tv_state, R.id.tv_delete_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_state:
                // Logged in, the label posts "viewpager" on the bus; logged out, it opens the
                // login screen.
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    RxBus.getInstance().post(new RxBusEvent("viewpager", ""));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
                break;
            case R.id.tv_delete_all:
                delSureDialogView.show();
                delSureDialogView.setOnClick(new DelSureDialogView.OnClick() {
                    @Override
                    public void onClick(String s) {
                        // Dismissed first; the request then covers every record currently in the
                        // list, across all groups.
                        delSureDialogView.dismiss();
                        // Collect all record ids as a comma-separated list
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).getStudyRecordList().size(); j++) {
                                stringBuffer.append(list.get(i).getStudyRecordList().get(j).getId() + ",");
                            }
                        }
                        // Skips the request when there are no records; otherwise the substring
                        // drops the trailing comma, e.g. ids 4 and 9 build "4,9," and send "4,9".
                        if (stringBuffer.length() > 0) {
                            Map map = new HashMap<>();
                            map.put("recordIds", stringBuffer.substring(0, stringBuffer.length() - 1));
                            deleteAppStudyRecordByBatchIdsApi.setAll(gson.toJson(map));
                            deleteAppStudyRecordByBatchIdsApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                            manager.doHttpDeal(deleteAppStudyRecordByBatchIdsApi);
                        }
                        // Posted whether or not a request was sent.
                        RxBus.getInstance().post(new RxBusEvent("bianji", ""));
                    }
                });


                break;
        }
    }
}
