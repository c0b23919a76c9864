/*
 * Shows the signed-in user's watch history as a list and opens the video player for a tapped
 * entry. onCreate posts the user id as JSON through CombinApi, and the reply comes back through
 * onNext, which parses it into bean and fills or clears the list. The row click listener reads the
 * same bean by position, so it relies on a reply having been stored first. An RxBus event with id
 * "historyshuaxing" repeats the request through the same onNext path, and onDestroy ends that bus
 * subscription.
 */
package com.brareto.education.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.WatchListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.WatchHistoryBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class WatchHistoryActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.lv_list)
    ListView lvList;

    private CombinApi api;
    private Gson gson;
    /**
     * Last successful history reply; row positions in lvList index into its content list.
     */
    private WatchHistoryBean bean;

    private List<String> list;
    private WatchListAdapter adapter;
    /**
     * Kept so onDestroy can end the bus subscription opened at the end of onCreate.
     */
    private Subscription rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);
        ButterKnife.bind(this);


        gson = new Gson();
        api = new CombinApi(this, this);

        // The request is sent only when a non-empty user id is stored under "userid"; otherwise a
        // toast is shown and no adapter is set.
        if (!String.valueOf(SPUtils.get("userid","")).equals("")){
            Map map = new HashMap();
            map.put("userId",String.valueOf(SPUtils.get("userid","")));
            // The body is a one-key JSON object holding the id as a string, e.g. a stored id 42
            // gives {"userId":"42"}.
            api.postWatchHistoryByUserId(gson.toJson(map));
        }else {
            Utils.showTs("尚未登录");
        }


        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Playback opens only once external storage write permission is granted; this
                // listener shows a toast and does not ask for the permission itself.
                if (ContextCompat.checkSelfPermission(WatchHistoryActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    // A lesson id of 0 marks a free trial video
                    if (bean.getData().getContent().get(position).getLessonId() == 0){
                        // Free rows send the entry's own id as "id", tag2 "free" and no "cid";
                        // every extra is turned into a string by concatenating with "", and
                        // watched seconds travel as "time".
                        startActivity(new Intent(WatchHistoryActivity.this,
                                AliyunPlayerSkinActivity.class)
                                .putExtra("tag","history")
                                .putExtra("id",bean.getData().getContent().get(position).getId()+"")
                                .putExtra("tag2","free")
                                .putExtra("time",bean.getData().getContent().get(position).getWatch_second()+"")
                                .putExtra("vid",bean.getData().getContent().get(position).getVideo_id()+"")
                                .putExtra("name",bean.getData().getContent().get(position).getLessonProfessorName()));
                    }else {
                        // Paid rows send lessonId as "id", tag2 "unfree" and courseId as "cid",
                        // e.g. lessonId 7 and courseId 3 give id "7" and cid "3".
                        startActivity(new Intent(WatchHistoryActivity.this,
                                AliyunPlayerSkinActivity.class)
                                .putExtra("tag","history")
                                .putExtra("id",bean.getData().getContent().get(position).getLessonId()+"")
                                .putExtra("tag2","unfree")
                                .putExtra("time",bean.getData().getContent().get(position).getWatch_second()+"")
                                .putExtra("vid",bean.getData().getContent().get(position).getVideo_id()+"")
                                .putExtra("cid",bean.getData().getContent().get(position).getCourseId()+"")
                                .putExtra("name",bean.getData().getContent().get(position).getLessonProfessorName()));
                    }


                } else {
                    Utils.showTs("请先开启存储权限");
                }

            }
        });

        // Receives every RxBusEvent on the bus; only the "historyshuaxing" id reloads, and the
        // reply then replaces bean and the adapter in onNext.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        if (rxBusEvent.getId().equals("historyshuaxing")) {
                            Map map = new HashMap();
                            map.put("userId",String.valueOf(SPUtils.get("userid","")));
                            api.postWatchHistoryByUserId(gson.toJson(map));
                        }
                    }
                });



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only if the subscription is still active.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Every response arrives here tagged with its request name; only the watch-history reply is
     * handled. bean is replaced by each successful reply, together with the list it shows, so click
     * positions index the rows shown.
     */
    @Override
    public void onNext(String data, String method) {

        if (method.equals("postWatchHistoryByUserId")){
            WatchHistoryBean reply = gson.fromJson(data,WatchHistoryBean.class);
            // A code of 0 counts as success; any other code shows the reply's msg and leaves bean
            // and the list unchanged.
            if (reply.getCode() == 0){
                bean = reply;

                // With no content the empty view is shown and the adapter removed, so rows from an
                // earlier reply do not stay on screen.
                if (bean.getData().getContent().size()>0) {
                    linearEmpty.setVisibility(View.GONE);
                    adapter = new WatchListAdapter(WatchHistoryActivity.this,bean.getData().getContent());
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

    /**
     * The back arrow closes the activity.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
