/*
 * Shows the signed-in user's watch history of free lessons as a list. onCreateView binds views,
 * sends the history query with the stored user id as JSON, and subscribes to the RxBus so a
 * "historyshuaxing" event resends that query. Replies arrive in onNext, which keeps the parsed
 * reply in bean and fills the list or shows the empty view. Tapping a row reads that row from bean
 * by position and opens the player. onDestroyView unbinds the views and ends the bus subscription.
 */
package com.brareto.education.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.WatchListAdapter2;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.WatchHistoryBean2;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 描述：观看过的免费课身
 */

public class Fragment_ForHistoryfree extends BaseFragment {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private Gson gson;
    /**
     * Holds the last reply whose code was 0; item clicks index its content by list position, so
     * the adapter's rows must come from this same object.
     */
    private WatchHistoryBean2 bean;
    private WatchListAdapter2 adapter;
    /**
     * Bus subscription made in onCreateView; it must be ended in onDestroyView or the listener
     * stays registered after the views are gone.
     */
    private Subscription rxSubscription;
    private List<String> list;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private CombinApi api;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_watch_history, null);
        unbinder = ButterKnife.bind(this, view);
        gson = new Gson();
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        // The query is sent only when the stored userid differs from the empty default; otherwise
        // a toast is shown and the list stays unfilled.
        if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
            Map map = new HashMap();
            // Gson turns the map into a body such as {"userId":"42"} for a stored id of 42.
            map.put("userId", String.valueOf(SPUtils.get("userid", "")));
            api.queryWatchHistoryByUserIdForFreeLesson(gson.toJson(map));

        } else {
            Utils.showTs("尚未登录");
        }
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check only reads the permission state; it never asks for the permission, so
                // the player opens only after the permission was granted elsewhere.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Every extra comes from the row at the tapped position, and numbers are made
                    // into strings with + "", so an id of 7 is sent as "7".
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                            .putExtra("tag", "history")
                            .putExtra("id", bean.getData().getContent().get(position).getId() + "")
                            .putExtra("tag2", "free")
                            .putExtra("time", bean.getData().getContent().get(position).getWatch_second() + "")
                            .putExtra("vid", bean.getData().getContent().get(position).getVideo_id() + "")
                            .putExtra("name", bean.getData().getContent().get(position).getFreeLessonProfessorName()));

                } else {
                    Utils.showTs("请先开启存储权限");
                }


            }
        });

        // Any bus event is received, but only the "historyshuaxing" id resends the query, using
        // the userid as stored at that moment.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                if (event.getId().equals("historyshuaxing")) {
                    Map map = new HashMap();
                    map.put("userId", String.valueOf(SPUtils.get("userid", "")));
                    api.queryWatchHistoryByUserIdForFreeLesson(gson.toJson(map));

                }
            }
        });
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        // Replies are told apart by method name, and any other method is ignored here.
        if (method.equals("queryWatchHistoryByUserIdForFreeLesson")) {
            // Only a successful reply replaces bean, with the rows it shows; a failed one keeps both.
            WatchHistoryBean2 reply = gson.fromJson(resulte, WatchHistoryBean2.class);
            if (reply.getCode() == 0) {
                bean = reply;
                // An empty list shows linearEmpty and drops the rows of an earlier answer.
                if (bean.getData().getContent().size() > 0) {
                    linearEmpty.setVisibility(View.GONE);
                    // A new adapter is built over the reply's list on each successful answer,
                    // rather than reusing the old one.
                    adapter = new WatchListAdapter2(getActivity(), bean.getData().getContent());
                    lvList.setAdapter(adapter);

                } else {
                    linearEmpty.setVisibility(View.VISIBLE);
                    lvList.setAdapter(null);
                }
            } else {
                // A non-zero code shows the server's message as a toast.
                Utils.showTs(reply.getMsg());
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The check keeps unsubscribe from running on a subscription that has already ended.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
