/*
 * Shows the logged-in user's online lessons in a list, or a login prompt when no user id is
 * stored. onCreateView binds the views, picks the login or empty panel from the stored user id
 * and, for a logged-in user, posts a lesson request through CombinApi. onNext takes answers for
 * "postOnlineLessonByUserId", parses them with Gson and either fills the list or shows the empty
 * panel. A bus event whose id is "shuaxing" sends the same request again, and tapping a row opens
 * the player only once storage write permission is granted. onDestroyView releases the view
 * bindings and the bus subscription that onCreateView set up.
 */
package com.brareto.education.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.adapter.OnlineListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.OnlingBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class Fragment_Submittedtocourse extends BaseFragment {

    /**
     * Binding returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it exactly once,
     * as a second unbind throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Built in onCreateView with this fragment and the host activity, so every request below needs
     * onCreateView to have run first.
     */
    private CombinApi api;
    @BindView(R.id.iv_left)
    TextView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rela_title)
    RelativeLayout rela_title;
    private List<String> list;
    private OnlineListAdapter adapter;
    /**
     * Last parsed answer, replaced on each onNext, so it can differ from the rows the adapter
     * currently shows.
     */
    private OnlingBean onlingBean;
    private Gson gson;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.linear_unlogin)
    LinearLayout linearUnlogin;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Bus subscription opened in onCreateView and closed in onDestroyView, so refresh events reach
     * only a fragment whose view exists.
     */
    Subscription rxSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submittedtocourse, null);
        unbinder = ButterKnife.bind(this, view);

        // The cast requires the host activity to be an RxAppCompatActivity; any other host fails
        // here with ClassCastException.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());

        ImmersionBar.setTitleBar(getActivity(), rela_title);

        list = new ArrayList<>();

        gson = new Gson();

        // A missing user id reads back as the "" default, which is treated as logged out.
        if (SPUtils.get("userid", "").equals("")) {
            linearUnlogin.setVisibility(View.VISIBLE);
            linearEmpty.setVisibility(View.GONE);

        } else {
            linearUnlogin.setVisibility(View.GONE);
            // The empty panel stays up until an answer arrives; onNext hides it when lessons come
            // back.
            linearEmpty.setVisibility(View.VISIBLE);

            // Request body is a one-key JSON object, e.g. a stored id 42 becomes {"userId":"42"};
            // String.valueOf keeps the id a string.
            Map mapParame = new HashMap();
            mapParame.put("userId", String.valueOf(SPUtils.get("userid", "")));
            api.postOnlineLessonByUserId(gson.toJson(mapParame));
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UserLoginActivity.class).putExtra("tag", "userlogin"));
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Permission is checked on every tap, so a grant given later takes effect on the
                // next tap.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // The lesson of the tapped row, as the adapter holds it: onlingBean may already
                    // be a later answer that left the rows as they were (a failed one, or one after
                    // a logout). Appending "" turns each field into a string extra.
                    OnlingBean.DataBean.ContentBean lesson = (OnlingBean.DataBean.ContentBean) parent.getItemAtPosition(position);
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                            .putExtra("flag", lesson.getBuyStatusFlag() + "")
                            .putExtra("id", lesson.getLessonId() + "")
                            .putExtra("tag", "unfree")
                            .putExtra("cid", lesson.getCourseId() + "")
                            .putExtra("name", lesson.getProfessor_name()));

                } else {
                    // Shows a toast and asks for permission with request code 1; this listener
                    // does not reopen the tapped lesson after the grant, so the user taps again.
                    Utils.showTs("请先开启存储权限");
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 1);
                }


            }
        });

        // Rereads the stored user id on each event, so after a logout it sends an empty id and
        // onNext then shows the login panel.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("shuaxing")) {
                    Map mapParame = new HashMap();
                    mapParame.put("userId", String.valueOf(SPUtils.get("userid", "")));
                    api.postOnlineLessonByUserId(gson.toJson(mapParame));
                }
            }
        });

        return view;
    }

    @Override
    public void onNext(String json, String method) {
        super.onNext(json, method);
        // Answers for other request names are left to the base class only.
        if (method.equals("postOnlineLessonByUserId")) {
            onlingBean = gson.fromJson(json, OnlingBean.class);
            // The login state is checked again when the answer arrives, because the user may have
            // logged out after the request was sent.
            if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
                // Only code 0 updates the list; any other code shows the server message and leaves
                // the list and panels as they were.
                if (onlingBean.getCode() == 0) {
                    if (onlingBean.getData().getContent().size() != 0) {
                        linearEmpty.setVisibility(View.GONE);
                        linearUnlogin.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                        // A fresh adapter over the answer's content list replaces any earlier one,
                        // so rows never mix across answers.
                        adapter = new OnlineListAdapter(getActivity(), onlingBean.getData().getContent());
                        lvList.setAdapter(adapter);
                    } else {
                        // For an empty list the empty view is made visible and the rows of an
                        // earlier answer are dropped.
                        linearEmpty.setVisibility(View.VISIBLE);
                        lvList.setAdapter(null);
                    }
                } else {
                    Utils.showTs(onlingBean.getMsg());
                }
            } else {
                linearUnlogin.setVisibility(View.VISIBLE);
                linearEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields, so nothing may touch them after this; the check
        // below avoids unsubscribing twice.
        super.onDestroyView();
        unbinder.unbind();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
