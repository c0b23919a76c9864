/*
 * Loads the lessons of one module, shows them in a list and opens a tapped lesson in the player.
 * onCreate sets the title, installs the row click handler, sends the first request with moduleId
 * and an optional userId, and subscribes to the event bus for reloads. onNext parses each reply
 * into bean and, on code 0, refills lessenlist, derives cid from the first lesson and builds a new
 * adapter. The row click reads bean, the header picture reads cid, and onDestroy cancels the bus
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
import android.widget.Button;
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
import com.brareto.education.adapter.OnlineListAdapter2;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.LessenBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 网课管理: the lesson list for one module. The "mid" extra is the module id (模块id) and the "title"
 * extra is the page title. The list reloads on a "shuaxing" event.
 */
public class OnlineManagementActivity2 extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.linear_load)
    LinearLayout linear_load;
    @BindView(R.id.btn_by)
    Button btnBy;
    private OnlineListAdapter2 adapter;
    private CombinApi api;
    private Gson gson;

    /**
     * Null until a code-0 reply with content arrives. It is then the course id of the first lesson
     * of the first content entry, so course_id 12 gives "12".
     */
    private String cid;
    private String lid;
    private Subscription rxSubscription;
    private String mid;
    /**
     * Replaced by every reply, including replies with a non-zero code.
     */
    private LessenBean bean;
    /**
     * One list instance for the screen's lifetime; each code-0 reply clears and refills it before
     * it is handed to a new adapter.
     */
    private List<LessenBean.DataBean.ContentBean> lessenlist;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_management2);
        ButterKnife.bind(this);

        api = new CombinApi(this, this);
        gson = new Gson();
        lessenlist = new ArrayList<>();
        mid = getIntent().getStringExtra("mid");
        title = getIntent().getStringExtra("title");
        tvTitleName.setText(title);

        // The map is filled only after the click handler is installed; the handler does not use
        // it.
        Map params = new HashMap();

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                int hasPermission = ContextCompat.checkSelfPermission(OnlineManagementActivity2.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermission == PackageManager.PERMISSION_GRANTED) {

                    // Position i indexes the module lesson list of content entry 0, and this local
                    // shadows the field of the same name. Content entry 0 also decides the module
                    // type below.
                    List<LessenBean.DataBean.ContentBean.ModuleLessonListBean> lessenlist = bean.getData().getContent().get(0).getModuleLessonList();

                    // For the "免费课程" module type, the free-lesson id and professor-name getters
                    // are used with tag "free"; otherwise the paid-lesson getters with tag
                    // "unfree".
                    if (bean.getData().getContent().get(0).getModuleType().equals("免费课程")) {

                        // In both branches, the cid extra is the tapped lesson's own course_id,
                        // not the cid field.
                        startActivity(new Intent(OnlineManagementActivity2.this, AliyunPlayerSkinActivity.class)
                                .putExtra("flag", "" + lessenlist.get(i).getBuyStatusFlag())
                                .putExtra("id", "" + lessenlist.get(i).getFree_lesson_id())
                                .putExtra("tag", "free").putExtra("cid", "" + lessenlist.get(i).getCourse_id())
                                .putExtra("name",lessenlist.get(i).getFree_lesson_professor_name()));

                    } else {
                        startActivity(new Intent(OnlineManagementActivity2.this, AliyunPlayerSkinActivity.class)
                                .putExtra("flag", "" + lessenlist.get(i).getBuyStatusFlag())
                                .putExtra("id", "" + lessenlist.get(i).getLesson_id())
                                .putExtra("tag", "unfree").putExtra("cid", "" + lessenlist.get(i).getCourse_id())
                                .putExtra("name",lessenlist.get(i).getLesson_professor_name()));
                    }

                } else {

                    // Without WRITE_EXTERNAL_STORAGE, only this toast is shown; no permission
                    // request is made.
                    Utils.showTs("请先开启存储权限");

                }


            }
        });

        // Guests send only moduleId; a stored user id adds userId.
        if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
            params.put("userId", String.valueOf(SPUtils.get("userid", "")));
        }

        params.put("moduleId", mid);

        api.postOnlineLessonByUserIdAndCourseId2(gson.toJson(params));

        // Each "shuaxing" event repeats the request with the currently stored user id and the same
        // mid; other event ids are ignored.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(final RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("shuaxing")) {
                    Map params = new HashMap();
                    if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
                        params.put("userId", String.valueOf(SPUtils.get("userid", "")));
                    }
                    params.put("moduleId", mid);

                    api.postOnlineLessonByUserIdAndCourseId2(gson.toJson(params));

                }
            }
        });


    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);

        if (method.equals("postOnlineLessonByUserIdAndCourseId2")) {
            bean = gson.fromJson(resulte, LessenBean.class);
            // The loading layout is hidden for every reply of this method, before the code is
            // checked; only onError shows it again.
            linear_load.setVisibility(View.GONE);

            if (bean.getCode() == 0) {

                // Clearing and refilling keeps the same list object rather than replacing it.
                lessenlist.clear();
                lessenlist.addAll(bean.getData().getContent());

                // With no content, cid and the adapter stay as they were.
                if (lessenlist.size() > 0) {

                    // Requires the first entry's module lesson list to hold at least one lesson;
                    // get(0) on an empty list throws IndexOutOfBoundsException.
                    cid = "" + lessenlist.get(0).getModuleLessonList().get(0).getCourse_id();
                    adapter = new OnlineListAdapter2(this, lessenlist);
                    lvList.setAdapter(adapter);

                }


            } else {

                Utils.showTs(bean.getMsg());

            }


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!rxSubscription.isUnsubscribed()) {
            // rxSubscription is always set in onCreate; unsubscribing stops reloads for a
            // destroyed screen.
            rxSubscription.unsubscribe();
        }

    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        // Shown for any failed call, whichever method it was.
        linear_load.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left, R.id.iv_head, R.id.btn_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_head:

                // Before a reply with content arrives, cid is null, and so is this extra.
                startActivity(new Intent(this, CourseDescriptionActivity.class).putExtra("cid", cid));

                break;
            case R.id.btn_by:

                // With a stored user id, this click has no effect.
                if (SPUtils.get("userid", "").equals("")) {

                    startActivity(new Intent(this, UserLoginActivity.class));

                }


                break;

        }
    }
}
