/*
 * Lists the logged-in user's collected lessons and opens the player for a tapped entry. It chooses
 * between free and paid playback extras per entry. onCreateView binds the views, builds a
 * CombinApi and, when a user id is stored, posts a JSON query. onNext parses the response into
 * bean and fills the list. The item click handler reads entries from bean by position, so taps
 * depend on a successful response having set bean. onDestroyView releases the bindings.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.adapter.MyPocketListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.MyPocketBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class Fragment_MyPocketForUnfree extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.lv_list)
    ListView lvList;
    private CombinApi api;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private List<String> list;
    private MyPocketListAdapter adapter;
    Subscription rxSubscription;
    private Gson gson;
    /**
     * Holds the last parsed response. List positions map one-to-one onto its content because the
     * adapter is built from that list.
     */
    private MyPocketBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mypocketforunfree, null);
        unbinder = ButterKnife.bind(this, view);
        // The host activity is cast to RxAppCompatActivity. The cast throws ClassCastException for
        // any other host type.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        list = new ArrayList<>();
        gson = new Gson();
        // An empty string from the stored userid means no user is saved. In that case no request
        // is made and only a fixed message is shown.
        if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(SPUtils.get("userid", "")));
            api.postUserCollectByuserId(gson.toJson(map));
        } else {
            Utils.showTs("尚未登录");
        }
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Playback requires write-storage permission to be granted already. It is not
                // requested here.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // A lessonId of 0 sends the entry as tag2 "free" with the entry's own id. Any
                    // other lessonId sends tag2 "unfree" with lessonId as the id and also the
                    // course id as cid. For example, lessonId 7 and courseId 3 send id "7" and cid
                    // "3".
                    if (bean.getData().getContent().get(i).getLessonId() == 0) {
                        startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("tag", "pocket").putExtra("id", "" + bean.getData().getContent().get(i).getId()).putExtra("tag2", "free").putExtra("vid", "" + bean.getData().getContent().get(i).getVideo_id()).putExtra("name", bean.getData().getContent().get(i).getLessonProfessorName()));
                    } else {
                        startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("tag", "pocket").putExtra("id", "" + bean.getData().getContent().get(i).getLessonId()).putExtra("tag2", "unfree").putExtra("vid", "" + bean.getData().getContent().get(i).getVideo_id()).putExtra("cid", "" + bean.getData().getContent().get(i).getCourseId()).putExtra("name", bean.getData().getContent().get(i).getLessonProfessorName()));
                    }
                } else {
                    Utils.showTs("请先开启存储权限");
                }
            }
        });
        return view;
    }
    @Override
    public void onNext(String result,String method) {
        super.onNext(result,method);
        // Only the response for postUserCollectByuserId is handled. Responses for other method
        // names pass through to the superclass only.
        if (method.equals("postUserCollectByuserId")) {
            bean = gson.fromJson(result, MyPocketBean.class);
            // A code of 0 means success. Other codes show the server's msg.
            if (bean.getCode() == 0) {
                // An empty content list shows the placeholder but keeps any adapter set earlier.
                if (bean.getData().getContent().size() > 0) {
                    linearEmpty.setVisibility(View.GONE);
                    adapter = new MyPocketListAdapter(getActivity(), bean.getData().getContent());
                    lvList.setAdapter(adapter);
                } else {
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                Utils.showTs(bean.getMsg());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released after the superclass teardown. Calling unbind again throws.
        unbinder.unbind();
    }

}
