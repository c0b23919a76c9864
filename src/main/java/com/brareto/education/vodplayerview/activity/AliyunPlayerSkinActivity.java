/*
 * Loads a commodity's status for the user, then shows its cover, catalogue and comment tabs and
 * plays course episodes on the player view. onCreate subscribes to RxBus for play and reload
 * events, then either builds the lesson tab from the extras and stops there, or calls load. onNext
 * feeds the status answer to show, which decides what plays and what is locked. videoListBean and
 * catalogueFragment are shared by show, play, collect and the buy buttons, and stay null in lesson
 * mode. onDestroy releases both subscriptions and the player.
 */
package com.brareto.education.vodplayerview.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.RxBus.RxBusMapEvent;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.api.CommodityLinkApi;
import com.brareto.education.api.CommodityStatusByUserIdApi;
import com.brareto.education.api.OperateCollectionApi;
import com.brareto.education.api.UserCollectionByCommodityIdApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.PlayBean;
import com.brareto.education.bean.VideoListBean;
import com.brareto.education.fragment.CatalogueFragment;
import com.brareto.education.fragment.CommentFragment;
import com.brareto.education.fragment.Fragment_Courseselection;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.NoScrollViewPager;
import com.brareto.education.view.ShareWechatView;
import com.brareto.education.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 课程/听书详情页: the commodity of the extras (rid, id = commodityId, type "1" course, "2"
 * audiobook) with the user's bought/VIP state, its catalogue and comments. A course plays the
 * episode the catalogue posts as "position"; an audiobook's episodes open the audio player. For
 * the lesson extras of the older screens (tag, tag2, id, cid, vid, name, flag) it shows the
 * lesson's videos (Fragment_Courseselection) and plays the one chosen.
 */
public class AliyunPlayerSkinActivity extends BaseActivity {
    TabLayout tab;
    NoScrollViewPager viewpager;
    AliyunVodPlayerView videoView;
    ImageView picReturn;
    LinearLayout linearLock;
    Button btnBy;
    ImageView ivY;
    LinearLayout linearTop;
    LinearLayout linearBottom;
    ImageView ivBack;
    Button btnBy2;
    ImageView ivSpeed;
    ImageView ivShoucang;
    TextView tvTip;
    ImageView ivShare;
    ImageView ivFengmian;
    LinearLayout linearContain;
    LinearLayout linearViewpager;
    /**
     * type is "1" or "2" and also becomes objectType in the collection requests; id is the
     * commodityId sent to the status and share APIs.
     */
    private String type, id;
    /**
     * Null until the first status answer with code "0"; show, play in course mode, getCollection
     * and collect all read it.
     */
    private VideoListBean videoListBean;
    private CatalogueFragment catalogueFragment;
    private int collectionFlag;
    private CommodityStatusByUserIdApi commodityStatusByUserIdApi;
    private UserCollectionByCommodityIdApi userCollectionByCommodityIdApi;
    private OperateCollectionApi operateCollectionApi;
    private CommodityLinkApi commodityLinkApi;
    /**
     * Non-null only in lesson mode; play and the refresh handler branch on it.
     */
    private Fragment_Courseselection courseselection;
    private Subscription subscription, subscription2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_skin);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        commodityStatusByUserIdApi = new CommodityStatusByUserIdApi();
        userCollectionByCommodityIdApi = new UserCollectionByCommodityIdApi();
        operateCollectionApi = new OperateCollectionApi();
        commodityLinkApi = new CommodityLinkApi();
        // 目录 (or 选集) 点击的可播放章节
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // The event's name carries the episode index as text, e.g. "3" plays index 3.
                if (rxBusEvent.getId().equals("position")) {
                    play(Integer.valueOf(rxBusEvent.getName()));
                } else if (rxBusEvent.getId().equals("refresh") && courseselection == null) {
                    // 购买成功 (or a login): the bought/VIP state and the catalogue anew
                    load();
                }
            }
        });
        // The same play path, for events that carry the index as text in a map under "position".
        subscription2 = RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(new Action1<RxBusMapEvent>() {
            @Override
            public void call(RxBusMapEvent rxBusMapEvent) {
                if (rxBusMapEvent.getId().equals("position")) {
                    play(Integer.valueOf(rxBusMapEvent.getMap().get("position")));
                }
            }
        });
        // With a tag extra the page never loads the commodity, so videoListBean stays null and
        // show, getCollection and collect are never reached.
        if (getIntent().hasExtra("tag")) {
            // 旧版课程: the lesson's videos in Fragment_Courseselection
            courseselection = Fragment_Courseselection.newInstance(getIntent().getStringExtra("tag"), getIntent().getStringExtra("tag2"),
                    getIntent().getStringExtra("cid"), id, getIntent().getStringExtra("vid"), getIntent().getStringExtra("name"));
            // A single "选集" tab that holds only the lesson fragment.
            viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(courseselection), new String[]{"选集"}));
            tab.setupWithViewPager(viewpager);
            return;
        }
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityId", id);
        // Logged out, only commodityId is sent.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        }
        commodityStatusByUserIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commodityStatusByUserIdApi);
    }

    /** Shows the commodity: cover, whether the user may play it, its catalogue and comments. */
    private void show() {
        VideoListBean.CommodityBean commodity = videoListBean.getCommodity();
        Picasso.with(this).load(commodity.getImgUrl()).fit().into(ivFengmian);
        // && binds before ||: bought, or both user and commodity VIP; e.g. not bought, a VIP user
        // and isVip 0 give false.
        boolean free = commodity.getUserIsBuy() == 1 || commodity.getUserIsVip() == 1 && commodity.getIsVip() == 1;
        // The buy bar shows only when the user may not play everything.
        linearBottom.setVisibility(free ? View.GONE : View.VISIBLE);
        // 课程从第一节播起, 第一节要购买时显示购买提示; reloaded ("refresh"), only while the lock shows
        if (type.equals("1") && (catalogueFragment == null || linearLock.getVisibility() == View.VISIBLE)) {
            // Episode 0 plays if the user may play everything or if it is free itself (isFree 0);
            // otherwise the lock covers the player.
            if (free || commodity.getAudioVideoList().get(0).getIsFree() == 0) {
                play(0);
            } else {
                tvTip.setText("购买后即可观看全部课程");
                linearLock.setVisibility(View.VISIBLE);
            }
        }
        if (catalogueFragment != null) {
            // 重新加载: the pager would find the old catalogue by its tag and show it again
            getSupportFragmentManager().beginTransaction().remove(catalogueFragment).commitNowAllowingStateLoss();
        }
        // Built fresh from the new answer each time show runs; the comments tab gets the commodity
        // id as text.
        catalogueFragment = new CatalogueFragment(videoListBean, type);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(catalogueFragment);
        fragments.add(new CommentFragment(commodity.getId() + "", type));
        // A new adapter each time, so the tabs show the new fragments.
        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"目录", "评论"}));
        tab.setupWithViewPager(viewpager);
        // Set here rather than in onCreate because collect reads videoListBean; setting it again
        // on reload replaces the earlier listener.
        ivShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });
        // Fetched after every status answer, so the star matches the commodity now shown.
        getCollection();
    }

    /** Plays episode i of the course (or video i of the lesson, if free, a trial or bought) over its cover. */
    private void play(int i) {
        if (courseselection != null) {
            // The item is read back from the lesson fragment's list, so that fragment's view must
            // exist; i is the index in that list.
            PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean video = (PlayBean.DataBean.ContentBean.VideosBean.VideoinfoBean)
                    ((ListView) courseselection.getView().findViewById(R.id.list_horizon)).getItemAtPosition(i);
            // Playable if the video is free, the tag or tag2 extra is "free", or the flag extra is
            // "1"; tag is always present when courseselection is set.
            if (video.getIs_free() == 1 || getIntent().getStringExtra("tag").equals("free") || "free".equals(getIntent().getStringExtra("tag2"))
                    || "1".equals(getIntent().getStringExtra("flag"))) {
                ivFengmian.setVisibility(View.GONE);
                linearLock.setVisibility(View.GONE);
                videoView.setVid(video.getVideo_id(), video.getTitle(), (long) (video.getDuration() * 1000));
            } else {
                // Not playable: the current video pauses, and its cover and the lock show instead,
                // with the buy button hidden.
                videoView.pause();
                ivFengmian.setVisibility(View.VISIBLE);
                Picasso.with(this).load(video.getCoverurl()).fit().into(ivFengmian);
                tvTip.setText("购买后即可观看全部课程");
                btnBy.setVisibility(View.GONE);
                linearLock.setVisibility(View.VISIBLE);
            }
            return;
        }
        // No free check is made here; show checks only episode 0.
        VideoListBean.CommodityBean.AudioVideoListBean episode = videoListBean.getCommodity().getAudioVideoList().get(i);
        ivFengmian.setVisibility(View.GONE);
        linearLock.setVisibility(View.GONE);
        videoView.setVid(episode.getAudioVideoId(), episode.getAudioVideoTitle(), (long) (episode.getDuration() * 1000));
    }

    private void getCollection() {
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            map.put("objectId", videoListBean.getCommodity().getId());
            // type "1" gives objectType 1, and "2" gives 2.
            map.put("objectType", Integer.valueOf(type));
            userCollectionByCommodityIdApi.setAll(gson.toJson(map));
            manager.doHttpDeal(userCollectionByCommodityIdApi);
        }
    }

    private void collect() {
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            map.put("objectId", videoListBean.getCommodity().getId());
            map.put("objectType", Integer.valueOf(type));
            map.put("commodityId", videoListBean.getCommodity().getCommodityId());
            // With collectionFlag 0 the request sends 1 to collect; any other value sends 2 to
            // remove.
            map.put("collectionType", collectionFlag == 0 ? 1 : 2);//1收藏 2取消
            operateCollectionApi.setAll(gson.toJson(map));
            manager.doHttpDeal(operateCollectionApi);
        } else {
            Utils.showTs("请先登录");
        }
    }

    /** Buying goes through the catalogue's buy button (login check, then the order). */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_by:
            case R.id.btn_by2:
                // Needs show to have run, since catalogueFragment and its view are made there.
                catalogueFragment.getView().findViewById(R.id.tv_buy).performClick();
                break;
            case R.id.iv_share:
                Map<String, Object> map = new HashMap<>();
                // Uses the commodityId from the extras, so this works before the status answer
                // arrives.
                map.put("commodityId", id);
                commodityLinkApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commodityLinkApi);
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        JSONObject object;
        try {
            object = new JSONObject(resulte);
        } catch (JSONException e) {
            return;
        }
        // Any other code shows the server's msg and leaves the page as it was.
        if (method.equals(commodityStatusByUserIdApi.getMethod())) {
            if (object.optString("code").equals("0")) {
                // The whole response is parsed into VideoListBean; show then rebuilds the cover,
                // lock and tabs from it.
                videoListBean = gson.fromJson(resulte, VideoListBean.class);
                show();
            } else {
                Utils.showTs(object.optString("msg"));
            }
        }
        if (method.equals(userCollectionByCommodityIdApi.getMethod())) {
            collectionFlag = object.optInt("collectionFlag");
            ivShoucang.setImageResource(collectionFlag == 1 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        if (method.equals(operateCollectionApi.getMethod())) {
            Utils.showTs(object.optString("msg"));
            // Reloaded rather than flipped locally, so the star follows the server's answer.
            getCollection();
        }
        // Only an answer with code "0" opens the share view, which is given the whole response as
        // a map.
        if (method.equals(commodityLinkApi.getMethod()) && object.optString("code").equals("0")) {
            Map<String, Object> msg = gson.fromJson(resulte, new TypeToken<Map<String, Object>>() {}.getType());
            new ShareWechatView(this, true, true, msg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching this page after it is gone; the player is released last.
        subscription.unsubscribe();
        subscription2.unsubscribe();
        videoView.onDestroy();
    }
}
