/*
 * Shows the video list of one lesson in a ListView, fetching the first page when the view is
 * created and further pages when the user pulls up to load more. The request kind comes from the
 * tag and tag2 arguments: free lessons go through CombinApi, and paid ones go through HttpManager
 * with a reused LessonInfoApi or LessonLoadMoreInfoApi. Successful answers arrive in onNext, keyed
 * by method name. Load-more answers append to list, and any other answer rebuilds list, adapter
 * and the header texts. Row clicks and the preselected video are posted on RxBus, and the RxBus
 * subscription made in onCreateView is released in onDestroyView.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.RxBus.RxBusMapEvent;
import com.brareto.education.adapter.CourseHorizonListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.api.LessonInfoApi;
import com.brareto.education.api.LessonLoadMoreInfoApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.PlayBean;
import com.brareto.education.utlis.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 这块是课程播放页面的课程选择页面
 */

@SuppressLint("ValidFragment")
public class Fragment_Courseselection extends BaseFragment {
    @BindView(R.id.list_horizon)
    ListView listHorizon;
    /**
     * Created anew on each first-page answer in onNext and null until the first one arrives.
     */
    private CourseHorizonListAdapter adapter;
    Unbinder unbinder;
    private Gson gson;
    private CombinApi api;
    private PlayBean bean;
    private String cid;
    private String vid;
    /**
     * Picks the request: "free" and "unfree" choose directly, "history" and "pocket" defer to
     * tag2, and any other value sends no request.
     */
    private String tag;
    private String tag2 = "";
    private String lid;
    private String name;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_proce)
    TextView tvProce;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shared with the adapter: cleared and refilled on a first-page answer, and extended on
     * each load-more answer.
     */
    private List<PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean> list;
    private LessonLoadMoreInfoApi lessonLoadMoreInfoApi;
    /**
     * Number of the last load-more page asked for. It is raised before each load-more request,
     * lowered again when the server answers code "40000", and reset to 1 by a first-page answer.
     */
    private int page = 1;
    /**
     * Handles RxBus events by id. "couseshuaxing" repeats the first-page request with the same
     * branches as inData. "next" marks, redraws and scrolls to the row whose index is given in the
     * event name, which must parse as a decimal integer.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("couseshuaxing")) {
                if (tag.equals("free")){
                    Map<String,String> map=new HashMap<>();
                    map.put("freeLessonId",lid);
                    api.postFreeLessonInfoById(gson.toJson(map));
                }else if (tag.equals("unfree")){
                      Map<String,String> map=new HashMap<>();
                    map.put("lessonId",lid);
                    map.put("courseId",cid);
                    // userId is sent only when a non-empty userid is stored, so without one the
                    // body holds just lessonId and courseId.
                    if (!String.valueOf(SPUtils.get("userid","")).equals("")){
                        map.put("userId",String.valueOf(SPUtils.get("userid","")));
                    }
                    // The same LessonInfoApi instance is reused, so setAll replaces its body
                    // before each dispatch.
                    lessonInfoApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(lessonInfoApi);
                }else if (tag.equals("history")||tag.equals("pocket")){
                    if(tag2.equals("free")){
                        Map<String, String> map = new HashMap<>();
                        map.put("freeLessonId", lid);
                        api.postFreeLessonInfoById(gson.toJson(map));
                    }else if (tag2.equals("unfree")){
                        Map<String,String> map=new HashMap<>();
                        map.put("lessonId",lid);
                        map.put("courseId",cid);
                        if (!String.valueOf(SPUtils.get("userid","")).equals("")){
                            map.put("userId",String.valueOf(SPUtils.get("userid","")));
                        }
                        lessonInfoApi.setAll(gson.toJson(map));
                        manager.doHttpDeal(lessonInfoApi);
                    }
                }
            }else if (rxBusEvent.getId().equals("next")){
                adapter.setSelectedPosition(Integer.valueOf(rxBusEvent.getName()));
                adapter.notifyDataSetChanged();
                // setSelection scrolls the ListView to the chosen row.
                listHorizon.setSelection(Integer.valueOf(rxBusEvent.getName()));
            }
        }
    };
    private HttpManager manager;
    private LessonInfoApi lessonInfoApi;
    private Subscription subscription;
    private View mFooter;
    private View mFooterParent;

    /**
     * Packs the six values into the argument Bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read them back under the same keys.
     */
    public static Fragment_Courseselection newInstance(String tag,String tag2, String courseId, String lessonId,String vid,String name) {
        Bundle args = new Bundle();
        args.putString("vid",vid);
        args.putString("cid",courseId);
        args.putString("lid",lessonId);
        args.putString("tag",tag);
        args.putString("tag2",tag2);
        args.putString("name",name);
        Fragment_Courseselection fragment = new Fragment_Courseselection();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: tag2 stays "" and the other strings
        // stay null.
        if (getArguments() != null) {
            cid=getArguments().getString("cid");
            vid=getArguments().getString("vid");
            tag=getArguments().getString("tag");
            tag2=getArguments().getString("tag2");
            lid=getArguments().getString("lid");
            name=getArguments().getString("name");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courseselection, null);
        unbinder = ButterKnife.bind(this, view);
        gson = new Gson();
        // Both helpers take the host activity as RxAppCompatActivity, so the fragment must sit in
        // such an activity or this cast throws ClassCastException.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        manager=new HttpManager(this, (RxAppCompatActivity) getActivity());
        lessonInfoApi=new LessonInfoApi();
        lessonLoadMoreInfoApi=new LessonLoadMoreInfoApi();
        list=new ArrayList<>();
        // Load-more stays off until the first-page answer in onNext checks whether there are more
        // than five videos. Pull-to-refresh and overscroll are never turned back on.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        inData();
        tvProce.setText(name+"教授");
        // Receives every RxBusEvent; action1 filters by id and ignores the rest.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
        listHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks and scrolls to the tapped row, then posts an RxBusMapEvent with id
                // "position" carrying the row's video id, free flag, title, cover url and index,
                // all as strings.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                listHorizon.setSelection(position);
               Log.e("TAG","***"+position);
                Map<String,String> map=new HashMap<>();
                map.put("vid",list.get(position).getVideo_id());
                // Appending "" turns each value into a string, so a null field is sent as the text
                // "null".
                map.put("isfree",list.get(position).getIs_free()+"");
                map.put("title",list.get(position).getTitle()+"");
                map.put("url",list.get(position).getCoverurl()+"");
                map.put("position",position+"");
                RxBus.getInstance().post(new RxBusMapEvent("position",map));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so inData2 puts the next number in the
                // body; e.g. from 1 the first pull asks for page 2.
                page=page+1;
            inData2();
            }
        });
        return view;
    }

    /**
     * Sends the first-page request. For example, tag "history", tag2 "unfree", lid "12", cid "3"
     * and stored userid "7" give {"lessonId":"12","courseId":"3","userId":"7"} through
     * LessonInfoApi; key order may differ because the keys come from a HashMap. Tag "free" gives
     * {"freeLessonId":"12"} through postFreeLessonInfoById.
     */
    private void inData() {
        if (tag.equals("free")){
            Map<String,String> map=new HashMap<>();
            map.put("freeLessonId",lid);
            api.postFreeLessonInfoById(gson.toJson(map));
        }else if (tag.equals("unfree")){
            Map<String,String> map=new HashMap<>();
            map.put("lessonId",lid);
            map.put("courseId",cid);
            if (!String.valueOf(SPUtils.get("userid","")).equals("")){
                map.put("userId",String.valueOf(SPUtils.get("userid","")));
            }
            lessonInfoApi.setAll(gson.toJson(map));
            manager.doHttpDeal(lessonInfoApi);
        }else if (tag.equals("history")||tag.equals("pocket")){
            if(tag2.equals("free")){
                Map<String, String> map = new HashMap<>();
                map.put("freeLessonId", lid);
                api.postFreeLessonInfoById(gson.toJson(map));
            }else if (tag2.equals("unfree")){
                Map<String,String> map=new HashMap<>();
                map.put("lessonId",lid);
                map.put("courseId",cid);
                if (!String.valueOf(SPUtils.get("userid","")).equals("")){
                    map.put("userId",String.valueOf(SPUtils.get("userid","")));
                }
                lessonInfoApi.setAll(gson.toJson(map));
                manager.doHttpDeal(lessonInfoApi);
            }
        }
    }
    /**
     * Sends a load-more request. The bodies match inData plus a "page" key holding the current
     * page as text. Free lessons use postFreeLessonLoadMore and paid ones use
     * LessonLoadMoreInfoApi, so onNext can tell these answers from first-page ones by method name.
     */
    private void inData2() {
        if (tag.equals("free")){
            Map<String,String> map=new HashMap<>();
            map.put("freeLessonId",lid);
            map.put("page",""+page);
            api.postFreeLessonLoadMore(gson.toJson(map));
        }else if (tag.equals("unfree")){
            Map<String,String> map=new HashMap<>();
            map.put("lessonId",lid);
            map.put("courseId",cid);
            map.put("page",""+page);
            if (!String.valueOf(SPUtils.get("userid","")).equals("")){
                map.put("userId",String.valueOf(SPUtils.get("userid","")));
            }
            lessonLoadMoreInfoApi.setAll(gson.toJson(map));
            manager.doHttpDeal(lessonLoadMoreInfoApi);
        }else if (tag.equals("history")||tag.equals("pocket")){
            if(tag2.equals("free")){
                Map<String, String> map = new HashMap<>();
                map.put("freeLessonId", lid);
                map.put("page",""+page);
                api.postFreeLessonLoadMore(gson.toJson(map));
            }else if (tag2.equals("unfree")){
                Map<String,String> map=new HashMap<>();
                map.put("lessonId",lid);
                map.put("courseId",cid);
                map.put("page",""+page);
                if (!String.valueOf(SPUtils.get("userid","")).equals("")){
                    map.put("userId",String.valueOf(SPUtils.get("userid","")));
                }
                lessonLoadMoreInfoApi.setAll(gson.toJson(map));
                manager.doHttpDeal(lessonLoadMoreInfoApi);
            }
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals("postFreeLessonLoadMore")||method.equals(lessonLoadMoreInfoApi.getMethod())){
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Ends the footer's loading state before the body is examined, so it stops on both
            // branches below.
            refreshLayout.finishLoadMore(true);
            // On code "40000" nothing is added. page is lowered back so the next pull asks for the
            // same number. The server's msg becomes the finish text through a static field shared
            // by every ClassicsFooter, and no-more-data is set.
            if (object.optString("code").equals("40000")){
                page=page-1;
                ClassicsFooter.REFRESH_FOOTER_FINISH=object.optString("msg");
               refreshLayout.setNoMoreData(true);
            }else {
                // Otherwise the rows come from the data.content JSON array, and Gson maps them to
                // the same row type as the first page.
                JSONArray array=object.optJSONObject("data").optJSONArray("content");
                List<PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean> products = gson.fromJson(array.toString(), new TypeToken<List<PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean>>() {}.getType());
                // A page of fewer than five rows is taken as the last, so load-more is switched
                // off; e.g. 3 rows end paging and 5 rows leave it on.
                if(products.size()<5){
                    refreshLayout.setEnableLoadMore(false);
                }
                list.addAll(products);
                adapter.notifyDataSetChanged();
            }

        }else {
            refreshLayout.finishLoadMore(true);
            // Everything below reads the first entry of data.content, so the answer must hold at
            // least one.
            bean = gson.fromJson(resulte, PlayBean.class);
            // A reload ("couseshuaxing") starts the rows and the paging again from the first page.
            list.clear();
            page = 1;
            refreshLayout.setNoMoreData(false);
            list.addAll(bean.getData().getContent().get(0).getVideos().getVideoinfo());
            // The adapter also gets the lesson's bought flag and both tags.
            adapter = new CourseHorizonListAdapter(getActivity(),list, bean.getData().getContent().get(0).getIsBuyLessonFlag(),tag,tag2);
            listHorizon.setAdapter(adapter);
            tvName.setText(bean.getData().getContent().get(0).getName());
            // The header shows the total length in minutes and the number of lesson videos, both
            // read from the videos block.
            tvTime.setText("课程总时长："+bean.getData().getContent().get(0).getVideos().getVideoAllTime()+"分钟" + " 共"+bean.getData().getContent().get(0).getVideos().getVideoSize()+"个课时");
            // With 5 or fewer videos everything fits in the first response, so load-more stays
            // off; with more it is turned on (onCreateView leaves it off until this first page).
            refreshLayout.setEnableLoadMore(bean.getData().getContent().get(0).getVideos().getVideoSize() > 5);
            // When a vid argument was given, it is compared with each first-page row's id, not its
            // video_id. Each matching row is marked, scrolled to and posted as RxBusEvent
            // "position" with the row index as text. The loop does not stop at a match.
            if (vid!=null){
                List<PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean> mlist=bean.getData().getContent().get(0).getVideos().getVideoinfo();
                for (int i=0;i<mlist.size();i++){
                    if (mlist.get(i).getId()==Integer.valueOf(vid)){
                        if (adapter!=null){
                            adapter.setSelectedPosition(i);
                            adapter.notifyDataSetInvalidated();
                        }
                        listHorizon.setSelection(i);
                        RxBus.getInstance().post(new RxBusEvent("position",i+""));
                    }
                }
            }
        }

    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        // A failed request ends the footer's loading state and marks it as failed.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the RxBus subscription is dropped if still active, so
        // later events no longer reach action1 once its views are cleared.
        unbinder.unbind();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
