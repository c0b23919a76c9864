/*
 * Loads the lessons of one course and lets the user open a lesson in the player or buy the course.
 * onCreate sends the first lesson request, installs the row click handler and subscribes to the
 * event bus. onNext turns a code-0 reply into the header picture, the list rows and the price
 * button, and stores it in bean. The row click, the price button and the header picture all read
 * state set here: bean for lesson and price data, cid for the course. onDestroy cancels the
 * subscription, and onError brings back the loading layout.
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
import com.brareto.education.adapter.OnlineManagementListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.OnlineLessonByUserIdAndCourseIdBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 网课管理: the lesson list for one course. The "cid" extra selects the course, and the list reloads
 * whenever a "shuaxing" event is posted.
 */
public class OnlineManagementActivity extends BaseActivity {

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
    private OnlineManagementListAdapter adapter;
    private CombinApi api;
    private Gson gson;
    /**
     * Null until a code-0 reply arrives. Rows exist only after onNext sets an adapter, which
     * happens after bean is assigned, so the row click handler can read it.
     */
    private OnlineLessonByUserIdAndCourseIdBean bean;
    private String cid;
    private String lid;
    /**
     * Kept so onDestroy can unsubscribe from the event bus.
     */
    private Subscription rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_management);
        ButterKnife.bind(this);

        api = new CombinApi(this, this);
        gson = new Gson();
        cid = getIntent().getStringExtra("cid");
        lid = getIntent().getStringExtra("lid");

        // The userId key is added only when a user id is stored, so a guest request carries just
        // courseId. With userid "42" and cid "7", the JSON holds "userId":"42" and "courseId":"7".
        Map params = new HashMap();
        if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
            params.put("userId", String.valueOf(SPUtils.get("userid", "")));
        }
        params.put("courseId", cid);

        api.postOnlineLessonByUserIdAndCourseId(gson.toJson(params));

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Opening a lesson needs WRITE_EXTERNAL_STORAGE already granted; otherwise only a
                // toast appears, and no permission request is made here.
                int hasPermission = ContextCompat.checkSelfPermission(OnlineManagementActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermission == PackageManager.PERMISSION_GRANTED) {

                    // Row i maps to content entry i of the same list given to the adapter. Numeric
                    // fields become strings through "" +, and tag is always "unfree" on this
                    // screen.
                    startActivity(new Intent(OnlineManagementActivity.this, AliyunPlayerSkinActivity.class)
                            .putExtra("flag", "" + bean.getData().getContent().get(i).getBuyStatusFlag())
                            .putExtra("id", "" + bean.getData().getContent().get(i).getLessonId())
                            .putExtra("tag", "unfree").putExtra("cid", cid)
                            .putExtra("couserflag",""+bean.getData().getContent().get(i).getCourseBuyFlag())
                            .putExtra("name",bean.getData().getContent().get(i).getProfessor_name()));

                } else {

                    Utils.showTs("请先开启存储权限");

                }


            }
        });

        // Each "shuaxing" event repeats the onCreate request, rebuilding params from the currently
        // stored user id, so a user id stored after onCreate is included. Other event ids are
        // ignored.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(final RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("shuaxing")) {
                    Map params = new HashMap();
                    if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
                        params.put("userId", String.valueOf(SPUtils.get("userid", "")));
                    }
                    params.put("courseId", cid);
                    api.postOnlineLessonByUserIdAndCourseId(gson.toJson(params));

                }
            }
        });


    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);

        if (method.equals("postOnlineLessonByUserIdAndCourseId")) {
            // bean is replaced by every successful response, and the loading layout is hidden
            // before the code check. It only reappears through onError.
            OnlineLessonByUserIdAndCourseIdBean reply = gson.fromJson(resulte, OnlineLessonByUserIdAndCourseIdBean.class);
            linear_load.setVisibility(View.GONE);

            if (reply.getCode() == 0) {
                // On a non-zero code, bean keeps the previous successful reply, so the price
                // button keeps working with that data.
                bean = reply;

                Picasso.with(this).load(bean.getData().getBuyCoursePic()).into(ivHead);
                adapter = new OnlineManagementListAdapter(this, bean.getData().getContent());
                lvList.setAdapter(adapter);

                // For a price of 199, the button reads "￥199元/年  立即入学".
                btnBy.setText("￥" + bean.getData().getCoursePrice() + "元/年  立即入学");

            } else {

                Utils.showTs(reply.getMsg());

            }


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rxSubscription is set in onCreate, so it is non-null here. Unsubscribing stops bus
        // events from sending requests for this screen after it is destroyed.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        // Runs for every failed call regardless of method, making the loading layout visible
        // again.
        linear_load.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left, R.id.iv_head, R.id.btn_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_head:

                // cid is the course id from the launching intent, passed on unchanged.
                startActivity(new Intent(this, CourseDescriptionActivity.class).putExtra("cid", cid));

                break;
            case R.id.btn_by:

                // Users with no stored id go to login; the purchase screen needs the course data
                // from the last loaded bean, so it waits for one.
                if (SPUtils.get("userid", "").equals("")) {

                    startActivity(new Intent(this, UserLoginActivity.class));

                } else if (bean != null) {

                    // The lid extra is the fixed string "1"; the lid field read in onCreate is not
                    // sent. price, name and buypic come from the last successful reply.
                    startActivity(new Intent(this, PayActivity.class)
                            .putExtra("price", ""+bean.getData().getCoursePrice())
                            .putExtra("name", bean.getData().getCourseName())
                            .putExtra("buypic", bean.getData().getCourseOrderPic())
                            .putExtra("lid", "1")
                            .putExtra("cid",cid)
                    );

                }


                break;

        }
    }
}
