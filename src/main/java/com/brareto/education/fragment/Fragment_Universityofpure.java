/*
 * Builds a home screen: it binds the views, fires banner, display-flag, online-preview, lesson and
 * selection requests through one HttpManager, and fills the screen as each answer reaches onNext,
 * which tells them apart by method name. Each answer is parsed into its own bean field, and later
 * taps read those fields. The lesson answer also refills a list that the expandable list's adapter
 * shares. Pull-to-refresh and a "shuaxing" RxBus event re-send part of the requests. The bus
 * subscription and the view binding made in onCreateView are released in onDestroyView.
 */
package com.brareto.education.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.CourseDescriptionActivity;
import com.brareto.education.activity.FaqActivity;
import com.brareto.education.activity.FreemoreActivity;
import com.brareto.education.activity.OnlineManagementActivity;
import com.brareto.education.activity.SearchActivity;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.activity.WatchHistoryActivity2;
import com.brareto.education.adapter.FreeLessionListAdapter;
import com.brareto.education.adapter.HomeListAdapter;
import com.brareto.education.adapter.MyExtendableListViewAdapter;
import com.brareto.education.api.AppBannerApi;
import com.brareto.education.api.LessonNewApi;
import com.brareto.education.api.OnlinePreviewApi;
import com.brareto.education.api.SelectionLessonApi;
import com.brareto.education.api.ShowFlagApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.AppBannerBean;
import com.brareto.education.bean.FreeLessonBean;
import com.brareto.education.bean.LessenBean;
import com.brareto.education.bean.OnlinePreviewBean;
import com.brareto.education.bean.SelectionLessonBean;
import com.brareto.education.bean.ShowFlagBean;
import com.brareto.education.ubanner.ADInfo;
import com.brareto.education.ubanner.CycleViewPager;
import com.brareto.education.ubanner.ViewFactory;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.UIUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.CustomExpandableListView;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fields fall into three groups: views bound by ButterKnife, request objects that are reused for
 * every send, and beans that onNext overwrites with the latest parsed answer. Click handlers read
 * those beans, so a bean holds whatever the last answer of its kind was.
 */
public class Fragment_Universityofpure extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.tv_leibie)
    TextView tvLeibie;
    @BindView(R.id.expandableListView)
    CustomExpandableListView expandableListView;
    @BindView(R.id.linear_load)
    LinearLayout linear_load;
    private HomeListAdapter adapter;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.iv_online2)
    ImageView ivOnline2;
    @BindView(R.id.tv_shoubo)
    TextView tvShoubo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private Gson gson;
    @BindView(R.id.iv_onlineservice)
    ImageView ivOnlineservice;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.linear_shoubo)
    LinearLayout linearShoubo;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.list_scroll)
    ListViewForScrollView list_scroll;
    private List<String> list;
    @BindView(R.id.recyclerView)
    ListViewForScrollView mRecyclerView;
    @BindView(R.id.linear_contain1)
    FrameLayout linearContain1;
    @BindView(R.id.linear_contain2)
    FrameLayout linearContain2;
    @BindView(R.id.rela_title)
    RelativeLayout rela_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fragment_cycle_viewpager_content)
    FrameLayout fragmentCycleViewpagerContent;
    // 广告栏
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Banner page views built by initView. For n images the list holds n + 2 entries: a copy of
     * the last image first, then all n, then a copy of the first. With images A, B, C it is [C, A,
     * B, C, A], which lets the pager wrap around at either end.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * One ADInfo per banner URL, in server order, so index i here matches content index i of
     * appBannerBean.
     */
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    /**
     * Found in initView through the child fragment manager, so the layout must host that fragment
     * under the banner container id.
     */
    private CycleViewPager cycleViewPager;

    @BindView(R.id.linear_free)
    LinearLayout linearFree;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;

    protected boolean mIsImmersion;
    Unbinder unbinder;
    /**
     * Last parsed lesson answer. Child clicks index into it by group and child position, which
     * works because lessenlist is filled from the same content list.
     */
    private LessenBean lessenBean;
    private FreeLessionListAdapter myRecyclerViewAdapter;
    /**
     * Shared by reference with the expandable adapter. onNext clears and refills it in place, then
     * notifies, so the adapter never needs to be rebuilt.
     */
    List<LessenBean.DataBean.ContentBean> lessenlist;
    /**
     * Single manager for every request. It reports each result back to this fragment's onNext or
     * onError together with the request's method name.
     */
    protected HttpManager manager;
    private AppBannerApi appBannerApi;
    private SelectionLessonApi selectionLessonApi;
    private FreeLessonBean freeLessonBean;
    private OnlinePreviewApi onlinePreviewApi;
    private AppBannerBean appBannerBean;
    private SelectionLessonBean selectionLessonBean;
    private OnlinePreviewBean onlinePreviewBean;
    private LessonNewApi lessonNewApi;
    /**
     * Kept so that onDestroyView can stop the RxBus listener when the view goes away.
     */
    Subscription rxSubscription;
    private ShowFlagApi showFlagApi;
    private ShowFlagBean showFlagBean;
    private MyExtendableListViewAdapter myExtendableListViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());//经典头部
        classicsHeader.setFinishDuration(0);//设置刷新完成后多久再消失
        classicsHeader.setEnableLastTime(false);//是否显示上次刷新时间
        ImmersionBar.setTitleBar(getActivity(), rela_title);// 解决状态栏和布局重叠问题

        refreshLayout.setRefreshHeader(classicsHeader);//设置刷新头部
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        appBannerApi = new AppBannerApi();
        onlinePreviewApi = new OnlinePreviewApi();
        lessonNewApi = new LessonNewApi();
        showFlagApi = new ShowFlagApi();
        selectionLessonApi = new SelectionLessonApi();
        gson = new Gson();
        list = new ArrayList<>();
        lessenlist = new ArrayList<>();
        // The adapter gets the lessenlist reference itself. Later in-place changes show up after
        // notifyDataSetChanged.
        myExtendableListViewAdapter = new MyExtendableListViewAdapter(getActivity(), lessenlist);
        expandableListView.setAdapter(myExtendableListViewAdapter);
        // A null indicator removes the default expand arrow. Groups are opened from code anyway.
        expandableListView.setGroupIndicator(null);
        //点击一级列表 让它不会被展开
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Because group taps are swallowed, groups open only through the expandGroup loop in
            // onNext, so every module shows its lessons.
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //返回值为true，不会被展开
                return true;
            }
        });
        // groupPosition selects a module and childPosition a lesson inside it. Both are read from
        // lessenBean, whose content is what the adapter shows.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition,
                                        long l) {
                // A free module sends the free lesson id and professor name with tag "free". Any
                // other module sends the lesson id, professor name, course id ("cid") and
                // buy-status flag with tag "unfree".
                if (lessenBean.getData().getContent().get(groupPosition).getModuleType().equals("免费课程")) {
                    // The player opens only once external-storage write permission is granted.
                    // Otherwise permission is requested with code 1, nothing opens, and the user
                    // has to tap again after granting it.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Concatenating with "" turns the id into a String extra whatever its
                        // numeric type.
                        startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("id", "" + lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getFree_lesson_id()).putExtra("tag", "free").putExtra("name", lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getFree_lesson_professor_name()));
                    } else {
                        //权限还没有授予，申请权限
                        String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(getActivity(), strings, 1);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("TAG", lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getLesson_id());
                        startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("id", String.valueOf(lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getLesson_id())).putExtra("tag", "unfree").putExtra("name", String.valueOf(lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getLesson_professor_name())).putExtra("cid", String.valueOf(lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getCourse_id())).putExtra("flag", "" + lessenBean.getData().getContent().get(groupPosition).getModuleLessonList().get(childPosition).getBuyStatusFlag()));
                    } else {
                        //权限还没有授予，申请权限
                        String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(getActivity(), strings, 1);
                    }
                }
                // Returning false reports the child click as not consumed.
                return false;
            }
        });
        // These three requests do not depend on login and carry no parameters here.
        manager.doHttpDeal(appBannerApi);//轮播图
        manager.doHttpDeal(showFlagApi);//展示标志
        manager.doHttpDeal(onlinePreviewApi);//首播课程
        // SPUtils is read with an empty-string default, so an empty value means nobody is logged
        // in. Both branches send a JSON object with a single userId key, for example
        // {"userId":"42"} for stored id 42, or {"userId":""} when logged out.
        if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", String.valueOf(SPUtils.get("userid", "")));
            lessonNewApi.setAll(gson.toJson(map));
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", "");
            lessonNewApi.setAll(gson.toJson(map));
        }
        // Sent only after setAll, so the request carries the userId JSON built just above.
        manager.doHttpDeal(lessonNewApi);//不分类选课课程
        // The selection request reuses whatever lessonNewApi.isAll() returns. It therefore has to
        // follow the setAll call above, and it is sent only here, not on refresh or on the bus
        // event.
        selectionLessonApi.setAll(lessonNewApi.isAll());
        manager.doHttpDeal(selectionLessonApi);//精选课程，tv_more 打开第一节所在的课程
        // Every RxBusEvent reaches this callback. Only the id "shuaxing" acts, re-sending the
        // lesson, banner and preview requests, but not the flags or selection requests.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // Other event ids are ignored.
                if (rxBusEvent.getId().equals("shuaxing")) {
                    if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("userId", String.valueOf(SPUtils.get("userid", "")));
                        lessonNewApi.setAll(gson.toJson(map));
                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("userId", "");
                        lessonNewApi.setAll(gson.toJson(map));
                    }
                    manager.doHttpDeal(lessonNewApi);//不分类选课课程
                    manager.doHttpDeal(appBannerApi);//轮播图
                    manager.doHttpDeal(onlinePreviewApi);

                }
            }
        });
        // Pull-down refresh only. The lesson response (or its failure, in onError) calls
        // finishRefresh, so the header stays until the lessons are answered.
        refreshLayout.setEnableLoadMore(false);
        // Re-sends the banner, flags, preview and lesson requests. The selection request is not
        // re-sent, so selectionLessonBean keeps its first answer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                manager.doHttpDeal(appBannerApi);//轮播图
                manager.doHttpDeal(showFlagApi);//展示标志
                manager.doHttpDeal(onlinePreviewApi);//首播课程
                if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", String.valueOf(SPUtils.get("userid", "")));
                    lessonNewApi.setAll(gson.toJson(map));
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", "");
                    lessonNewApi.setAll(gson.toJson(map));
                }
                manager.doHttpDeal(lessonNewApi);//不分类选课课程
            }
        });

        return view;
    }


    /**
     * Rebuilds the banner from imageUrls and runs after each successful banner answer. views and
     * infos are cleared first so that repeated answers replace the pages instead of appending to
     * them.
     */
    private void initView() {
        views.clear();
        infos.clear();
        viewFactory = new ViewFactory(getActivity());
        // Re-fetched on every call, so the lookup follows the child fragment currently in the
        // container.
        cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        for (int i = 0; i < imageUrls.size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls.get(i));
            // The content label only records the index and is not read anywhere in this file.
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // With no URLs it returns before any views are added, so the pager keeps the pages it
        // already had.
        if (infos.size() == 0) {
            return;
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        // 将所有的图片添加进ImageView队列
        for (int i = 0; i < infos.size(); i++) {
            // Fills the middle of the n + 2 layout described on the views field.
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // 加载数据
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间5000ms
        cycleViewPager.setTime(5000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
        // appBannerBean was set by onNext before it called this method. With one banner, views is
        // [A, A, A], and turning the wheel off here stops the single image from auto-scrolling
        // after setWheel(true) above.
        if (appBannerBean.getData().getContent().size() == 1) {

            cycleViewPager.setWheel(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding is needed because the bound views belong to the destroyed view hierarchy.
        unbinder.unbind();
        // rxSubscription is set in onCreateView, so it is non-null whenever the view was created.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(lessonNewApi.getMethod())) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(String s, String method) {
        super.onNext(s, method);
        // Each if compares against one request's method name. Every response is checked against
        // all of them, and at most the matching block runs.
        if (method.equals(lessonNewApi.getMethod())) {//不分类选课课程
            // Cleared before parsing so the list holds only the new modules, even when the answer
            // has fewer groups than before.
            lessenlist.clear();
            // SmartRefreshLayout hides the header 2000 ms after this call.
            refreshLayout.finishRefresh(2000);
            // Hides the loading block once the first lesson answer arrives. It is not shown again
            // on refresh.
            linear_load.setVisibility(View.GONE);
            lessenBean = gson.fromJson(s, LessenBean.class);
            lessenlist.addAll(lessenBean.getData().getContent());
            myExtendableListViewAdapter.notifyDataSetChanged();
            // Expands every group because group taps cannot open them (see onGroupClick). For 3
            // modules, groups 0, 1 and 2 are expanded.
            for (int i = 0; i < lessenlist.size(); i++) {
                expandableListView.expandGroup(i);
            }
        }
        // Only stored here. The tv_more tap reads its first entry.
        if (method.equals(selectionLessonApi.getMethod())) {
            selectionLessonBean = gson.fromJson(s, SelectionLessonBean.class);
        }
        if (method.equals(showFlagApi.getMethod())) {
            showFlagBean = gson.fromJson(s, ShowFlagBean.class);
            // Code 0 counts as success. The first content entry supplies both section titles and
            // both flags. A flag of 0 hides its section, and any other value shows it.
            if (showFlagBean.getCode() == 0) {
                tvFree.setText(showFlagBean.getData().getContent().get(0).getFreeLessonName());
                tvShoubo.setText(showFlagBean.getData().getContent().get(0).getOnlinePreviewName());
                if (showFlagBean.getData().getContent().get(0).getFreeLessonFlag() == 0) {
                    linearFree.setVisibility(View.GONE);
                } else {
                    linearFree.setVisibility(View.VISIBLE);
                }
                if (showFlagBean.getData().getContent().get(0).getOnlinePreviewFlag() == 0) {
                    linearShoubo.setVisibility(View.GONE);
                } else {
                    linearShoubo.setVisibility(View.VISIBLE);
                }
            } else {
                Utils.showTs(showFlagBean.getMsg());
            }
        }
        if (method.equals(appBannerApi.getMethod())) {
            appBannerBean = gson.fromJson(s, AppBannerBean.class);
            // On success, every pic_url is copied in server order, so page index and content index
            // stay aligned for banner clicks.
            if (appBannerBean.getCode() == 0) {
                imageUrls.clear();
                for (int i = 0; i < appBannerBean.getData().getContent().size(); i++) {
                    imageUrls.add(appBannerBean.getData().getContent().get(i).getPic_url());
                }
                initView();
            } else {
                Utils.showTs(appBannerBean.getMsg());
            }
        }
        if (method.equals(onlinePreviewApi.getMethod())) {
            onlinePreviewBean = gson.fromJson(s, OnlinePreviewBean.class);
            if (onlinePreviewBean.getCode() == 0) {
                // Shows the first preview's picture through the transformation field, which
                // stretches it to the screen width and a height of width / 2.5.
                Picasso.with(getActivity()).
                        load(onlinePreviewBean.getData().getContent().get(0).getShow_pic()).
                        transform(transformation).
                        into(ivLogo);
            } else {
                Utils.showTs(onlinePreviewBean.getMsg());
            }
        }
    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, final int position, View imageView) {
            // Position counts the leading copy of the last image, so it is shifted by one to reach
            // the content index. Position 1 (the first real image) maps to content index 0.
            final int finalPosition = position - 1;
            // A listener is set and then fired at once, so each image tap opens the banner's
            // target page straight away. Nothing opens when target_url is null.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appBannerBean.getData().getContent().get(finalPosition).getTarget_url() != null) {
                        startActivity(new Intent(getActivity(), FaqActivity.class).putExtra("tag", "banner").putExtra("bean", appBannerBean.getData().getContent().get(finalPosition).getTarget_url()));
                    }
                }
            });
            imageView.performClick();

            cycleViewPager.isCycle();

        }

    };

    private ViewFactory viewFactory;

    /**
     * Several targets read beans filled by onNext. iv_logo needs both onlinePreviewBean and
     * showFlagBean, tv_more2 needs showFlagBean (their section shows once the flags have come),
     * tv_more needs selectionLessonBean and linear_contain1 needs lessenBean; a tap before its
     * answer has come, or after it failed, opens nothing.
     */
    @OnClick({R.id.tv_search, R.id.iv_history, R.id.linear_contain2, R.id.linear_contain1, R.id.iv_logo,
            R.id.tv_kefu, R.id.tv_more2, R.id.tv_more})
    public void onViewClicked(View view) {
        // Each case reads the bean its target depends on, as the comment above explains.
        switch (view.getId()) {
            case R.id.tv_more:
                // Opens the first selection entry, sending its course id and lesson id as strings.
                if (selectionLessonBean != null && selectionLessonBean.getData().getContent().size() > 0) {
                    startActivity(new Intent(getActivity(), OnlineManagementActivity.class).
                            putExtra("cid", "" + selectionLessonBean.getData().getContent().get(0).getCourseId())
                            .putExtra("lid", "" + selectionLessonBean.getData().getContent().get(0).getLessonId()));
                }
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_more2:
                // Sends the preview title from the first flags entry as the page name.
                if (showFlagBean.getCode() == 0) {
                    startActivity(new Intent(getActivity(), FreemoreActivity.class)
                            .putExtra("name", showFlagBean.getData().getContent().get(0).getOnlinePreviewName()));
                }
                break;
            case R.id.iv_history:
                // Watch history requires login. Without a stored userid, the login dialog is shown
                // instead.
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    showMessage();
                } else {
                    startActivity(new Intent(getActivity(), WatchHistoryActivity2.class));
                }
                break;
            case R.id.iv_logo:
                // The preview page gets the first entry's link address and the preview title from
                // the flags answer.
                if (onlinePreviewBean != null && onlinePreviewBean.getCode() == 0 && onlinePreviewBean.getData().getContent().size() > 0
                        && showFlagBean.getCode() == 0) {
                    startActivity(new Intent(getActivity(), FaqActivity.class).putExtra("tag", "sbk")
                            .putExtra("url", onlinePreviewBean.getData().getContent().get(0).getLink_address()).
                                    putExtra("name", showFlagBean.getData().getContent().get(0).getOnlinePreviewName()));
                }
                break;
            case R.id.linear_contain1:
                if (lessenBean != null && lessenBean.getData().getContent().size() > 0) {
                    // lessenBean only gates the tap here. The course id sent is the fixed string
                    // "31", not one taken from the lesson data.
                    startActivity(new Intent(getActivity(), CourseDescriptionActivity.class).
                            putExtra("cid", "31"));
                }
                break;
            case R.id.linear_contain2:
                // Opens the FAQ screen in its "djs" mode, which needs no loaded data.
                startActivity(new Intent(getActivity(), FaqActivity.class).putExtra("tag", "djs"));
                break;
            case R.id.tv_kefu:
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Devices with no app that handles dialing throw ActivityNotFoundException, which
                // is caught here and shown as a toast.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Utils.showTs("没有拨打电话的app");
                }
                break;
        }
    }

    /**
     * 提示用户登录
     */
    private void showMessage() {
        // The positive slot holds the button that only closes the dialog, and the negative slot
        // holds the one that opens UserLoginActivity with tag "userlogin".
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提醒");
        builder.setMessage("尚未登录，请登录");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(), UserLoginActivity.class)
                        .putExtra("tag", "userlogin"));

            }
        });

        builder.show();
    }

    /*
    按屏幕宽度缩放图片，宽度不超过400、高度不超过600
     */
    public class cropSquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int desiredWidth = UIUtils.getScreenWidth(getActivity());
            int desiredHeight = (int) ((float) desiredWidth / 2.5f);
            if (source.getWidth() == 0 || source.getHeight() == 0) {
                return source;
            }
            if (source.getWidth() > source.getHeight()) {
                if (source.getHeight() < desiredHeight && source.getWidth() <= 400) {
                    // nothing to do
                    return source;
                }
                double aspect = (double) source.getWidth() / (double) source.getHeight();
                int width = (int) (desiredHeight * aspect);
                int height = desiredHeight;
                if (width > 400) {
                    width = 400;
                    height = (int) (width / aspect);
                }
                if (width == 0 || height == 0) {
                    return source;
                }
                Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                if (source.getWidth() < desiredWidth && source.getHeight() <= 600) {
                    // nothing to do
                    return source;
                }
                double aspect = (double) source.getHeight() / (double) source.getWidth();
                int height = (int) (desiredWidth * aspect);
                int width = desiredWidth;
                if (height > 600) {
                    height = 600;
                    width = (int) (height / aspect);
                }
                if (width == 0 || height == 0) {
                    return source;
                }
                Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

        }

        @Override
        public String key() {
            return "desiredWidth desiredHeight";
        }
    }

    /**
     * Scales every bitmap to exactly the screen width by width / 2.5, without keeping its aspect
     * ratio. On a 1080-pixel-wide screen the result is 1080 by (int) 432.0 = 432.
     */
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap bitmap) {
            int desiredWidth = UIUtils.getScreenWidth(getActivity());
            int desiredHeight = (int) ((float) desiredWidth / 2.5f);
            // A zero-width source is returned unchanged, because createScaledBitmap rejects
            // non-positive sizes.
            if (bitmap.getWidth() == 0) {
                return bitmap;
            } else {
                // On a screen narrower than 3 pixels, for example 2, desiredHeight is (int) 0.8 =
                // 0, so the source is returned unchanged.
                if (desiredHeight == 0 || desiredWidth == 0) {
                    return bitmap;
                }
                Bitmap result;
                result = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, false);
                // Picasso expects the source to be recycled when a new bitmap is returned. When
                // the size already matches, the same bitmap comes back and must be kept.
                if (result != bitmap) {
                    // Same bitmap is returned if sizes are the same
                    bitmap.recycle();
                }
                return result;
            }
        }

        @Override
        public String key() {
            // Picasso uses this key to cache the transformed image. The key is constant, so a
            // cached result does not change with screen width.
            return "transformation" + " desiredWidth";
        }
    };
}
