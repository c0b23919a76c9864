/*
 * Lists the signed-in user's watched paid lessons and opens the player at a tapped entry.
 * onCreateView asks CombinApi for the history when a userid is stored and otherwise shows a toast.
 * onNext then builds a WatchListAdapter from the answer or shows the empty view. A tap starts
 * AliyunPlayerSkinActivity with tag "history", tag2 "unfree", and the row's lesson, course and
 * video ids, watched seconds and professor name, all read from bean. An RxBus "historyshuaxing"
 * event repeats the request, and onDestroyView unbinds the views and drops that subscription.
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
import com.brareto.education.adapter.WatchListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.WatchHistoryBean;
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
 * 这块是历史纪录的播放记录
 */

public class Fragment_ForHistoryUnfree extends BaseFragment {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.lv_list)
    ListView lvList;
    private List<String> list;
    private WatchListAdapter adapter;
    private CombinApi api;
    private Gson gson;
    /**
     * Last answer with code 0. Row taps index its content, which lines up with the adapter's rows
     * because both come from the same answer.
     */
    private WatchHistoryBean bean;
    Unbinder unbinder;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private Subscription rxSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_watch_history, null);
        unbinder = ButterKnife.bind(this, view);
        gson = new Gson();
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        // The history is requested only when a non-empty userid is stored.
        if (!String.valueOf(SPUtils.get("userid","")).equals("")){
            Map<String,String> map=new HashMap<>();
            map.put("userId",String.valueOf(SPUtils.get("userid","")));
            api.queryWatchHistoryByUserIdForLesson(gson.toJson(map));
        }else {
            Utils.showTs("尚未登录");
        }
        //item点击事件
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The player starts only when storage permission is already granted; this only
                // checks the permission and shows a toast otherwise, it never asks for it.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Every extra but name is passed as a string by appending "", so the player
                    // receives ids and the watched seconds as text.
                    startActivity(new Intent(getActivity(),AliyunPlayerSkinActivity.class).putExtra("tag","history").
                            putExtra("id",bean.getData().getContent().get(position).getLessonId()+"").putExtra("tag2","unfree").
                            putExtra("time",bean.getData().getContent().get(position).getWatch_second()+"").
                            putExtra("vid",bean.getData().getContent().get(position).getVideo_id()+"").
                            putExtra("cid",bean.getData().getContent().get(position).getCourseId()+"").putExtra("name",bean.getData().getContent().get(position).getLessonProfessorName()));
                }else {
                    Utils.showTs("请先开启存储权限");
                }
            }
        });
        //刷新
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // Only "historyshuaxing" sends a new history request; other ids are ignored.
                if (rxBusEvent.getId().equals("historyshuaxing")){
                    Map<String,String> map=new HashMap<>();
                    map.put("userId",String.valueOf(SPUtils.get("userid","")));
                    api.queryWatchHistoryByUserIdForLesson(gson.toJson(map));
                }
            }
        });
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        // Answers of any other method are ignored, and super.onNext is not called here.
        if (method.equals("queryWatchHistoryByUserIdForLesson")) {
            WatchHistoryBean reply = gson.fromJson(resulte, WatchHistoryBean.class);
            // Code 0 is success and replaces bean with the rows it shows; any other code shows the
            // server message and keeps both. An empty result shows the empty view and drops the
            // rows of an earlier answer.
            if (reply.getCode()==0){
                bean = reply;
                if (bean.getData().getContent().size()>0){
                    linearEmpty.setVisibility(View.GONE);
                    adapter = new WatchListAdapter(getActivity(), bean.getData().getContent());
                    lvList.setAdapter(adapter);
                }else {
                    linearEmpty.setVisibility(View.VISIBLE);
                    lvList.setAdapter(null);
                }
            }else {
                Utils.showTs(reply.getMsg());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the subscription stops refresh events from sending requests once the view is
        // gone.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
}
