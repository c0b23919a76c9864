/*
 * Shows one category page: a looping banner pager on top, and below it a lesson list and a book
 * list, all loaded from the server for the fragment's type. onCreateView builds the two request
 * APIs and the HttpManager. It sends both requests with the body {"type":"<type>"} and subscribes
 * to RxBus refresh events, and lazyLoad sends the same pair again. Both replies come back through
 * onNext, which tells them apart by method name: the banner reply refills imageUrls and rebuilds
 * the pager, and the commodity reply fills the two lists. Taps on banners, list rows and the two
 * section headers open other activities with extras taken from the latest replies.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.AboutUsActivity;
import com.brareto.education.activity.FaXianDetailActivity;
import com.brareto.education.activity.HuoDongActivity;
import com.brareto.education.activity.KeChengListActivity;
import com.brareto.education.adapter.BookListAdapter;
import com.brareto.education.adapter.LessonListAdapter;
import com.brareto.education.adapter.ReListAdapter;
import com.brareto.education.api.BannerListByTypeApi;
import com.brareto.education.api.CommodityListByTypeApi;
import com.brareto.education.base.BaseFragment2;
import com.brareto.education.bean.BannerBean;
import com.brareto.education.bean.CommodityBean;
import com.brareto.education.ubanner.ADInfo;
import com.brareto.education.ubanner.CycleViewPager;
import com.brareto.education.ubanner.ViewFactory;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The lint warning is silenced here and on the constructor. The constructor also puts position and
 * type in the arguments, which onCreateView reads back, so a page the system re-creates (no-arg
 * constructor) loads its own category.
 */
@SuppressLint("ValidFragment")
public class ManaGementFragment extends BaseFragment2 implements HttpOnNextListener {

    /**
     * The inflated root, kept so onDestroyView can detach it from its parent.
     */
    private View view;
    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.listview1)
    ListViewForScrollView listview1;
    @BindView(R.id.tv_tingshu)
    TextView tvTingshu;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    @BindView(R.id.rela_tingshu)
    RelativeLayout relaTingshu;
    @BindView(R.id.rela_kecheng)
    RelativeLayout relaKecheng;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private LessonListAdapter adapter;
    private BookListAdapter bookListAdapter;

    private CommodityListByTypeApi commodityListByTypeApi;
    private BannerListByTypeApi bannerListByTypeApi;
    /**
     * The latest parsed replies. The click listeners read these at click time, so after a refresh
     * they index into the newest lists.
     */
    private CommodityBean commodityBean;
    private BannerBean bannerBean;
    /**
     * Created with this fragment as the listener, so every reply to either API arrives in onNext.
     */
    private HttpManager manager;
    private Gson gson;
    private Subscription subscription;
    ReListAdapter reListAdapter;
    /**
     * Category index, used only as the "p" extra in onViewClicked and never sent in a request.
     */
    private int position;
    /**
     * Category sent as the "type" value of both requests.
     */
    private int type;

    @SuppressLint("ValidFragment")
    public ManaGementFragment(int position, int type) {
        this.position = position;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    public ManaGementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mana_gement, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must have been set, as the two-argument constructor does, or getArguments
        // returns null here.
        position = getArguments().getInt("position");
        type = getArguments().getInt("type");
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        commodityListByTypeApi = new CommodityListByTypeApi();
        bannerListByTypeApi = new BannerListByTypeApi();
        // For example, type 3 gives the body {"type":"3"}, and the same string goes to both APIs.
        Map<String, String> map = new HashMap<>();
        map.put("type", (type) + "");
        commodityListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityListByTypeApi);
        bannerListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(bannerListByTypeApi);
        // Only events whose id is "refresh" reload the page, with its own type. This subscription is
        // ended in onDestroyView.
        subscription = RxBus.getInstance().
                toObserverable(RxBusEvent.class).
                subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent postEvent) {
                        if (postEvent.getId().equals("refresh")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", (type) + "");
                            commodityListByTypeApi.setAll(gson.toJson(map));
                            manager.doHttpDeal(commodityListByTypeApi);
                            bannerListByTypeApi.setAll(gson.toJson(map));
                            manager.doHttpDeal(bannerListByTypeApi);
                        }

                    }
                });
        return view;
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Uses the manager, gson and APIs created in onCreateView, so it needs onCreateView to have
     * run first. It resends the same pair of requests for the current type.
     */
    @Override
    protected void lazyLoad() {
        Map<String, String> map = new HashMap<>();
        map.put("type", (type) + "");
        commodityListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityListByTypeApi);
        bannerListByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(bannerListByTypeApi);

    }

    /**
     * Found again on each rebuild as a child fragment of this fragment's layout.
     */
    private CycleViewPager cycleViewPager;
    /**
     * Pager pages, including the two wrap-around copies; infos holds one entry per URL.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private ViewFactory viewFactory;

    /**
     * Rebuilds the banner from imageUrls and runs after each banner reply.
     */
    private void initView() {

        views.clear();
        infos.clear();

        viewFactory = new ViewFactory(getActivity());
        cycleViewPager = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);

        for (int i = 0; i < imageUrls.size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls.get(i));
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // With no URLs it returns after clearing views and infos and gives the pager no new data.
        if (infos.size() == 0) {
            return;
        }
        // the last image is put first and the first image last so the pager can loop
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        // For example, URLs A, B and C give views C, A, B, C, A: five pages for three infos.
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

        cycleViewPager.setCycle(true);

        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        cycleViewPager.setWheel(true);

        cycleViewPager.setTime(2000);
        cycleViewPager.setIndicatorCenter();
    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {

            // Shifts the pager position down by one to index bannerList, so position 1 gives index
            // 0. bannerList and imageUrls are filled in the same order in onNext, so the index
            // matches the image.
            final int finalPosition = position - 1;
            // The listener replaces this one on the image and is run for this first click too.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only banners with isShow 1 react. jumpType picks the target: 1 the player, 2
                    // HuoDongActivity, 3 FaXianDetailActivity, 4 AboutUsActivity, and any other
                    // value does nothing.
                    if (bannerBean.getBannerList().get(finalPosition).getIsShow() == 1) {
                        if (bannerBean.getBannerList().get(finalPosition).getJumpType() == 1) {
                            // valueType 1 sends type "1" and any other value sends "2". rid is the
                            // banner id and id is jumpValue as a string.
                            if (bannerBean.getBannerList().get(finalPosition).getValueType() == 1) {
                                startActivity(new Intent(getActivity(),
                                        AliyunPlayerSkinActivity.class).putExtra("rid",
                                        bannerBean.getBannerList().get(finalPosition).getId())
                                        .putExtra("id", bannerBean.getBannerList().get(finalPosition).getJumpValue().toString()).putExtra("type", "1"));

                            } else {
                                startActivity(new Intent(getActivity(),
                                        AliyunPlayerSkinActivity.class).putExtra("rid",
                                        bannerBean.getBannerList().get(finalPosition).getId())
                                        .putExtra("id", bannerBean.getBannerList().get(finalPosition).getJumpValue().toString()).putExtra("type", "2"));
                            }
                        } else if (bannerBean.getBannerList().get(finalPosition).getJumpType() == 2) {
                            startActivity(new Intent(getActivity(),
                                    HuoDongActivity.class).putExtra("title",
                                    bannerBean.getBannerList().get(finalPosition).getBannerName()).putExtra("id", bannerBean.getBannerList().get(finalPosition).getId()));
                        } else if (bannerBean.getBannerList().get(finalPosition).getJumpType() == 3) {

                            startActivity(new Intent(getActivity(),
                                    FaXianDetailActivity.class).putExtra("id", bannerBean.getBannerList().get(finalPosition).getId()));
                        } else if (bannerBean.getBannerList().get(finalPosition).getJumpType() == 4) {

                            // AboutUsActivity gets the banner's image URL as "tag" and its name as
                            // "name".
                            startActivity(new Intent(getActivity(),
                                    AboutUsActivity.class).putExtra("tag", bannerBean.getBannerList().get(finalPosition).getImgUrl()).putExtra("name", bannerBean.getBannerList().get(finalPosition).getBannerName()));
                        }
                    }
                }
            });
            imageView.performClick();
            cycleViewPager.isCycle();
        }
    };

    @Override
    public void onNext(String resulte, String method) {
        if (method.equals(bannerListByTypeApi.getMethod())) {
            // bannerBean is replaced before initView, so banner clicks index into the same list
            // that produced the images.
            bannerBean = gson.fromJson(resulte, BannerBean.class);
            imageUrls.clear();
            // A null list leaves imageUrls empty, so initView returns early.
            if (bannerBean.getBannerList() != null) {
                for (int i = 0; i < bannerBean.getBannerList().size(); i++) {
                    imageUrls.add(bannerBean.getBannerList().get(i).getImgUrl());
                }
            }
            initView();
        }
        if (method.equals(commodityListByTypeApi.getMethod())) {
            commodityBean = gson.fromJson(resulte, CommodityBean.class);
            // Only code 0 updates the lists; a reply with any other code leaves them as they were.
            if (commodityBean.getCode() == 0) {
                // An empty lesson list hides its header layout, and the adapter is still set, on
                // an empty list.
                if (commodityBean.getLessonList().size() == 0) {
                    relaKecheng.setVisibility(View.GONE);
                }
                adapter = new LessonListAdapter(getActivity(), commodityBean.getLessonList());
                listview1.setAdapter(adapter);
                listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Lesson rows open the player with type "1" and book rows with type "2".
                        // rid is the item id and id is its commodityId.
                        startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).
                                putExtra("rid", commodityBean.getLessonList().get(position).getId()).
                                putExtra("id", commodityBean.getLessonList().get(position).getCommodityId()).putExtra("type", "1"));
                    }
                });
                // An empty book list hides the book header layout in the same way.
                if (commodityBean.getBookList().size() == 0) {
                    relaTingshu.setVisibility(View.GONE);
                }
                bookListAdapter = new BookListAdapter(getActivity(), commodityBean.getBookList());
                listview2.setAdapter(bookListAdapter);
                listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).
                                putExtra("rid", commodityBean.getBookList().get(position).getId()).
                                putExtra("id", commodityBean.getBookList().get(position).getCommodityId()).putExtra("type", "2"));
                    }
                });
            }
        }


    }

    @Override
    public void onError(ApiException e, String method) {

    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound fields and both header click listeners.
        super.onDestroyView();
        unbinder.unbind();
        // Ending the subscription stops refresh events from sending requests whose replies would
        // touch a destroyed view.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();//取消订阅
        }
        // Detaches the root from its parent container.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Both headers open KeChengListActivity with the position as the string extra "p". The book
     * header also passes an empty "tag", which the lesson header does not.
     */
    @OnClick({R.id.rela_kecheng, R.id.rela_tingshu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_tingshu:
                startActivity(new Intent(getActivity(), KeChengListActivity.class).putExtra("tag", "").putExtra("p", position + ""));
                break;
            case R.id.rela_kecheng:
                startActivity(new Intent(getActivity(), KeChengListActivity.class).putExtra("p", position + ""));
                break;
        }
    }
}
