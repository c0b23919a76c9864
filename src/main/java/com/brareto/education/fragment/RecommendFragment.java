/*
 * Runs a recommendation home screen. onCreateView binds the views, builds the request objects and
 * sends the RecommendApi request. Pull-to-refresh and an RxBus "refresh" event send the same
 * request again. Responses come back through onNext, which checks the method name, parses the JSON
 * into recommendBean and fills the horizontal theme list, the grid, the expandable module list and
 * the banner carousel. The click listeners read items back out of recommendBean by position, so
 * they depend on a response having been parsed first. Fixed entry views are routed through
 * onViewClicked, and onDestroyView releases the view binding and the bus subscription.
 */
package com.brareto.education.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.AboutUsActivity;
import com.brareto.education.activity.CelebrityClassActivity;
import com.brareto.education.activity.FaXianDetailActivity;
import com.brareto.education.activity.HuoDongActivity;
import com.brareto.education.activity.KeChengListActivity;
import com.brareto.education.activity.RankingListActivity;
import com.brareto.education.activity.RecommendationActivity;
import com.brareto.education.activity.SignInActivity;
import com.brareto.education.activity.TheMasterReadingActivity;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.activity.VipPrefectureActivity;
import com.brareto.education.adapter.GirdViewAdapter;
import com.brareto.education.adapter.MyExtendableListViewAdapter;
import com.brareto.education.adapter.MyRecyclerViewAdapter3;
import com.brareto.education.adapter.ReListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.api.RecommendApi;
import com.brareto.education.api.SearchApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.RecommendBean;
import com.brareto.education.ubanner.ADInfo;
import com.brareto.education.ubanner.CycleViewPager;
import com.brareto.education.ubanner.ViewFactory;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.CustomExpandableListView;
import com.brareto.education.view.DelSureDialogView;
import com.brareto.education.view.GridViewForScrollView;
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
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class RecommendFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding created in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView horizonListview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.srcollview)
    ScrollView srcollview;
    @BindView(R.id.gridview)
    GridViewForScrollView gridview;
    @BindView(R.id.expandableListView)
    CustomExpandableListView expandableListView;
    @BindView(R.id.tv_mingshi)
    TextView tvMingshi;
    @BindView(R.id.listview1)
    ListViewForScrollView listview1;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    @BindView(R.id.tv_jingping)
    TextView tvJingping;
    @BindView(R.id.tv_themaster)
    TextView tvThemaster;
    private CombinApi combinApi;
    private HttpManager manager;
    private SearchApi searchApi;
    private Gson gson;
    /**
     * Last parsed response, replaced on every matching onNext. It stays null until the first
     * response arrives, and every list and banner click listener indexes into it.
     */
    private RecommendBean recommendBean;
    @BindView(R.id.iv_baner)
    ImageView ivBaner;
    @BindView(R.id.linear_kecheng)
    LinearLayout linearKecheng;
    @BindView(R.id.linear_tingshu)
    LinearLayout linearTingshu;
    @BindView(R.id.linear_vip)
    LinearLayout linearVip;
    @BindView(R.id.linear_qiandao)
    LinearLayout linearQiandao;
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    /**
     * Event bus subscription created in onCreateView and ended in onDestroyView, so bus events
     * stop reaching this fragment once its view is gone.
     */
    private Subscription rxSubscription;
    private RecommendApi recommendApi;
    private GirdViewAdapter girdViewAdapter;
    private MyExtendableListViewAdapter extendableListViewAdapter;
    /**
     * Prompt shown to signed-out users who tap sign-in; its button dismisses it and opens the
     * login screen.
     */
    private DelSureDialogView delSureDialogView;
    private ReListAdapter reListAdapter, reListAdapter2;

    /**
     * Banner image URLs, cleared and refilled from bannerList on each response before initView
     * rebuilds the carousel.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Carousel pages: the real images plus one wrap-around copy at each end, so its size is the
     * URL count plus two whenever any URLs exist.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * One ADInfo per banner URL, in bannerList order.
     */
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    /**
     * Carousel child fragment, looked up from the child fragment manager on each initView call.
     */
    private CycleViewPager cycleViewPager;

    private ViewFactory viewFactory;

    /**
     * Handles banner taps by routing to a screen chosen from the tapped banner's jump settings.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        // 轮播点击事件
        @Override
        public void onImageClick(final ADInfo info, final int position, View imageView) {
            // The pages built in initView begin with an extra copy of the last image, so
            // subtracting 1 maps a page index back to a bannerList index; for example, page 1
            // becomes banner 0.
            final int finalPosition = position - 1;
            // A new listener replaces the previous one on every tap and is run at once by
            // performClick below, so navigation uses the banner for this tap.
            imageView.setOnClickListener(new View.OnClickListener()

            {

                @Override
                public void onClick(View v) {
                    // Only banners whose isShow is 1 navigate; any other value makes the tap do
                    // nothing.
                    if (recommendBean.getBannerList().get(finalPosition).getIsShow() == 1) {
                        // Jump type 1 opens the player. The banner id goes in "rid" and jumpValue
                        // in "id", and "type" is "1" when valueType is 1 and "2" for any other
                        // valueType.
                        if (recommendBean.getBannerList().get(finalPosition).getJumpType() == 1) {
                            if (recommendBean.getBannerList().get(finalPosition).getValueType() == 1) {
                                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                                        .putExtra("rid", recommendBean.getBannerList().get(finalPosition).getId())
                                        .putExtra("id", recommendBean.getBannerList().get(finalPosition).getJumpValue())
                                        .putExtra("type", "1")
                                );
                            } else {
                                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                                        .putExtra("rid", recommendBean.getBannerList().get(finalPosition).getId())
                                        .putExtra("id", recommendBean.getBannerList().get(finalPosition).getJumpValue())
                                        .putExtra("type", "2")
                                );
                            }

                        } else if (recommendBean.getBannerList().get(finalPosition).getJumpType() == 2) {
                            // Jump type 2 opens the activity screen titled with the banner name
                            // and passes the banner id.
                            startActivity(new Intent(getActivity(), HuoDongActivity.class)
                                    .putExtra("title", recommendBean.getBannerList().get(finalPosition).getBannerName())
                                    .putExtra("id", recommendBean.getBannerList().get(finalPosition).getId()));
                        } else if (recommendBean.getBannerList().get(finalPosition).getJumpType() == 3) {
                            // Jump type 3 opens the detail screen with the banner id only.
                            startActivity(new Intent(getActivity(), FaXianDetailActivity.class)
                                    .putExtra("id", recommendBean.getBannerList().get(finalPosition).getId()));
                        } else if (recommendBean.getBannerList().get(finalPosition).getJumpType() == 4) {
                            // Jump type 4 passes the banner's image URL as "tag" and its name.
                            // Jump types other than 1 to 4 start nothing.
                            startActivity(new Intent(getActivity(), AboutUsActivity.class).
                                    putExtra("tag", recommendBean.getBannerList().get(finalPosition).getImgUrl())
                                    .putExtra("name", recommendBean.getBannerList().get(finalPosition).getBannerName()));
                        }
                    }
                }

            });
            // Fires the listener just installed, so the routing above runs during this same tap.
            imageView.performClick();
            cycleViewPager.isCycle();

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be bound before any @BindView field is used below.
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both helpers cast the host activity to RxAppCompatActivity, so this fragment can only be
        // hosted by such an activity.
        combinApi = new CombinApi(this, (RxAppCompatActivity) getActivity());
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        searchApi = new SearchApi();
        recommendApi = new RecommendApi();
        // The dialog is built once per view and reused for every signed-out sign-in tap.
        delSureDialogView = new DelSureDialogView(getActivity(), true, true);
        delSureDialogView.setData();
        delSureDialogView.setOnClick(new DelSureDialogView.OnClick() {
            @Override
            public void onClick(String s) {
                delSureDialogView.dismiss();
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
            }
        });
        // Starts the first load; its result is handled in onNext.
        manager.doHttpDeal(recommendApi);

        // Only pull-down refresh is enabled; there is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turning off the progress indicator changes the shared recommendApi object, so
                // every later request, including bus-triggered ones, also runs without it.
                recommendApi.setShowProgress(false);
                manager.doHttpDeal(recommendApi);

            }
        });
        // Starts the scroll container at the top.
        srcollview.scrollTo(0, 0);

        // Grid positions index recommendCommodityList. The item's numeric type is appended to ""
        // so it is passed as a String extra.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                        .putExtra("rid", recommendBean.getRecommendCommodityList().get(position).getId())
                        .putExtra("id", recommendBean.getRecommendCommodityList().get(position).getCommodityId())
                        .putExtra("type", recommendBean.getRecommendCommodityList().get(position).getType() + "")
                );
            }
        });
        // Any RxBusEvent whose id is "refresh" reloads the data with the same request object;
        // events with other ids are ignored.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        if (rxBusEvent.getId().equals("refresh")) {
                            manager.doHttpDeal(recommendApi);
                        }
                    }
                });
        return view;
    }

    /**
     * Rebuilds the banner carousel from imageUrls. With no URLs it clears the lists and returns
     * before calling setData, so the carousel is not handed new pages.
     */
    private void initView() {
        views.clear();
        infos.clear();
        viewFactory = new ViewFactory(getActivity());
        cycleViewPager = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        // Builds one ADInfo per URL, with a content label made from the index.
        for (int i = 0; i < this.imageUrls.size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(this.imageUrls.get(i));
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        if (this.infos.size() == 0) {
            return;
        }

        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // 设置数据
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }


    /**
     * Unbinding first clears the view references. The bus subscription is then ended so a later
     * "refresh" event does not start a request for a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Responses for other methods go only to the base class; only the recommend method fills this
     * screen.
     */
    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(recommendApi.getMethod())) {
            // Ends the refresh header animation. On the first load no refresh is in progress.
            refresh.finishRefresh();
            // Replaces the data that every click listener reads, so taps after this point use the
            // new lists.
            recommendBean = gson.fromJson(resulte, RecommendBean.class);
            // Each response installs a new layout manager and adapter rather than updating the old
            // ones.
            horizonListview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            MyRecyclerViewAdapter3 adapter = new MyRecyclerViewAdapter3(getActivity(), recommendBean.getThemeCommodityList());
            horizonListview.setAdapter(adapter);
            adapter.setItemClickListener(new MyRecyclerViewAdapter3.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // Uses the same routing rules as the banner listener, but takes the title and
                    // name from the theme item and indexes themeCommodityList by the tapped
                    // position.
                    if (recommendBean.getThemeCommodityList().get(position).getIsShow() == 1) {
                        if (recommendBean.getThemeCommodityList().get(position).getJumpType() == 1) {
                            if (recommendBean.getThemeCommodityList().get(position).getValueType() == 1) {
                                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                                        .putExtra("rid", recommendBean.getThemeCommodityList().get(position).getId())
                                        .putExtra("id", recommendBean.getThemeCommodityList().get(position).getJumpValue())
                                        .putExtra("type", "1")
                                );
                            } else {
                                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                                        .putExtra("rid", recommendBean.getThemeCommodityList().get(position).getId())
                                        .putExtra("id", recommendBean.getThemeCommodityList().get(position).getJumpValue())
                                        .putExtra("type", "2")
                                );
                            }

                        } else if (recommendBean.getThemeCommodityList().get(position).getJumpType() == 2) {
                            startActivity(new Intent(getActivity(), HuoDongActivity.class)
                                    .putExtra("title", recommendBean.getThemeCommodityList().get(position).getThemeName())
                                    .putExtra("id", recommendBean.getThemeCommodityList().get(position).getId()));
                        } else if (recommendBean.getThemeCommodityList().get(position).getJumpType() == 3) {
                            startActivity(new Intent(getActivity(), FaXianDetailActivity.class)
                                    .putExtra("id", recommendBean.getThemeCommodityList().get(position).getId()));
                        } else if (recommendBean.getThemeCommodityList().get(position).getJumpType() == 4) {
                            startActivity(new Intent(getActivity(), AboutUsActivity.class).
                                    putExtra("tag", recommendBean.getThemeCommodityList().get(position).getImgUrl())
                                    .putExtra("name", recommendBean.getThemeCommodityList().get(position).getThemeName()));
                        }
                    }
                }
            });

            // Grid items come from recommendCommodityList, the same list the grid click listener
            // indexes.
            girdViewAdapter = new

                    GirdViewAdapter(getActivity(), recommendBean.getRecommendCommodityList());
            gridview.setAdapter(girdViewAdapter);
            extendableListViewAdapter = new
                    MyExtendableListViewAdapter(getActivity(), recommendBean.getAppFirstCommodityVoList());
            expandableListView.setAdapter(extendableListViewAdapter);
            //去掉列表前面的图标
            expandableListView.setGroupIndicator(null);
            // Child taps open the player with the module's type as "type". Returning false leaves
            // the event unconsumed.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                            long id) {
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class)
                            .putExtra("rid", recommendBean.getAppFirstCommodityVoList().get(groupPosition).getCommodityList().get(childPosition).getId())
                            .putExtra("id", recommendBean.getAppFirstCommodityVoList().get(groupPosition).getCommodityList().get(childPosition).getCommodityId())
                            .putExtra("type", recommendBean.getAppFirstCommodityVoList().get(groupPosition).getModuleType() + "")
                    );
                    return false;
                }
            });
            // Expands every module group so all children show without a tap.
            for (int i = 0; i < recommendBean.getAppFirstCommodityVoList().size(); i++) {
                expandableListView.expandGroup(i);
            }
            // Returning true consumes group taps, so groups stay expanded. A tap instead opens the
            // class list with that module's id and name.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    startActivity(new Intent(getActivity(), CelebrityClassActivity.class)
                            .putExtra("id", recommendBean.getAppFirstCommodityVoList().get(groupPosition).getModuleId())
                            .putExtra("name", recommendBean.getAppFirstCommodityVoList().get(groupPosition).getModuleName())
                    );
                    return true;
                }
            });
            // Clearing first stops old banner URLs from building up across refreshes. A null
            // bannerList leaves the list empty, and initView then returns early.
            imageUrls.clear();
            if (recommendBean.getBannerList() != null) {
                for (int i = 0; i < recommendBean.getBannerList().size(); i++) {
                    imageUrls.add(recommendBean.getBannerList().get(i).getImgUrl());
                }
            }

            // Must run after imageUrls is filled, because initView builds the carousel from it.
            initView();

        }
    }

    /**
     * Routes the fixed entry views listed in the annotation. Only the sign-in entry checks login
     * state.
     */
    @OnClick({R.id.iv_baner, R.id.linear_qiandao, R.id.linear_kecheng, R.id.linear_tingshu, R.id.linear_vip, R.id.linear_rank, R.id.linearlayout1, R.id.tv_mingshi, R.id.tv_jingping, R.id.tv_themaster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_baner:
                startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class));
                break;
            case R.id.linear_qiandao:
                // A stored "userid" that is not the empty string counts as signed in; otherwise
                // the login prompt is shown.
                if (!(SPUtils.get("userid", "").toString()).equals("")) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                } else {
                    delSureDialogView.show();
                }

                break;
            case R.id.linear_kecheng:
                startActivity(new Intent(getActivity(), KeChengListActivity.class));
                break;
            case R.id.linear_tingshu:
                // Opens the same list screen as the course entry, differing only in the added
                // empty "tag" extra.
                startActivity(new Intent(getActivity(), KeChengListActivity.class)
                        .putExtra("tag", ""));
                break;
            case R.id.linear_vip:
                startActivity(new Intent(getActivity(), VipPrefectureActivity.class));
                break;
            case R.id.linear_rank:
                startActivity(new Intent(getActivity(), RankingListActivity.class));
                break;
            case R.id.linearlayout1:
                // Opens the class screen without the id and name extras that a group tap passes.
                startActivity(new Intent(getActivity(), CelebrityClassActivity.class));
                break;

            case R.id.tv_mingshi:
                // Same target as the entry above, also with no extras.
                startActivity(new Intent(getActivity(), CelebrityClassActivity.class));
                break;
            case R.id.tv_jingping:
                startActivity(new Intent(getActivity(), RecommendationActivity.class));
                break;
            case R.id.tv_themaster:
                startActivity(new Intent(getActivity(), TheMasterReadingActivity.class));
                break;
        }
    }

    /**
     * Adds a fixed gap around RecyclerView items: left, right and bottom on every item, and top
     * only on the first.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With space 10, every item gets 10 on the left, right and bottom. The item at
            // position 0 also gets 10 on top, and the rest get 0 on top.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;

        }
    }
}
