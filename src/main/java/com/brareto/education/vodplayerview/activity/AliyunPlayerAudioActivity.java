/*
 * Plays one audiobook episode at a time through the player view and drives it from the buttons
 * below it. onCreate takes the book and episode from the extras, or, without them, takes the book,
 * episode index, speed and player view of the static instance. play then loads an episode, records
 * it in SPUtils and refreshes the labels through show. The static instance and
 * mAliyunVodPlayerView are the state shared with the float window, so instance must be read before
 * it is reassigned. Collection state, sharing links and the sleep timer go through the API
 * objects, whose answers come back in onNext, matched by method name.
 */
package com.brareto.education.vodplayerview.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.CommodityLinkApi;
import com.brareto.education.api.OperateCollectionApi;
import com.brareto.education.api.UserCollectionByCommodityIdApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.PlayAudioBean;
import com.brareto.education.bean.VideoListBean;
import com.brareto.education.broadcast.AlarmReceiver;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.AudioDialogView;
import com.brareto.education.view.ButtomDialogView;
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

/**
 * 听书播放页面: plays the episodes of an audiobook (extras bean, position, vid, title). Once an
 * episode plays, it stores what MainActivity.sendHistory uploads and posts "creat" with the cover,
 * so that MyApplication's float window goes on with it after the user leaves. Tapping the window
 * opens this page again without extras, on the same player view.
 */
public class AliyunPlayerAudioActivity extends BaseActivity {
    /**
     * Set to the newest page in onCreate; the next page created without extras reads its bean,
     * position, speed and player view from here.
     */
    public static AliyunPlayerAudioActivity instance;
    public static int flag;
    public AliyunVodPlayerView mAliyunVodPlayerView;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivCover;
    TextView tvName;
    LinearLayout framelayout;
    AliyunVodPlayerView videoView;
    ImageView ivBack15;
    ImageView ivPrevious;
    ImageView ivPlaystate;
    ImageView ivNext;
    ImageView ivForward15;
    LinearLayout linearList;
    LinearLayout linearSpeed;
    TextView tvAudiolist;
    TextView tvSpeed;
    TextView tvNametitle;
    LinearLayout linearBottom;
    LinearLayout linearDingshi;
    ImageView ivShoucang;
    LinearLayout linearShoucang;
    TextView tvTips;
    /**
     * Indexed by speed: each speed tap moves one step and wraps, so 2f is followed by 0.75f and
     * then by 1f again.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};
    /**
     * TIMERS and MINUTES line up by index: item 2, "30分钟", sets the alarm 30 minutes ahead, and
     * item 0 only cancels.
     */
    private static final List<String> TIMERS = Arrays.asList("不开启", "15分钟", "30分钟", "60分钟");
    private static final int[] MINUTES = {0, 15, 30, 60};
    private VideoListBean.CommodityBean bean;
    /**
     * position is the index of the playing episode in bean's list, speed is an index into SPEEDS,
     * and collectionFlag is the last value the server returned, with 1 meaning collected.
     */
    private int position, speed, collectionFlag;
    private UserCollectionByCommodityIdApi userCollectionByCommodityIdApi;
    private OperateCollectionApi operateCollectionApi;
    private CommodityLinkApi commodityLinkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_audio);
        ButterKnife.bind(this);
        bean = getIntent().getParcelableExtra("bean");
        if (bean == null) {
            // 从悬浮窗回来: the episode still playing, on its player view
            bean = instance.bean;
            position = instance.position;
            speed = instance.speed;
            // A view can have only one parent, so this page's own player view is removed, and the
            // running one is taken off its old parent before it is added here; play is not called
            // on this path.
            framelayout.removeView(videoView);
            videoView = instance.mAliyunVodPlayerView;
            ((LinearLayout) videoView.getParent()).removeView(videoView);
            framelayout.addView(videoView);
        }
        // Assigned only after the old instance was read above; mAliyunVodPlayerView is then
        // pointed at whichever view now sits in this layout.
        instance = this;
        mAliyunVodPlayerView = videoView;
        userCollectionByCommodityIdApi = new UserCollectionByCommodityIdApi();
        operateCollectionApi = new OperateCollectionApi();
        commodityLinkApi = new CommodityLinkApi();
        // Only a fresh open starts an episode; a missing position extra defaults to 0, the first
        // episode.
        if (getIntent().hasExtra("bean")) {
            play(getIntent().getIntExtra("position", 0));
        }
        // Runs on both paths so the star reflects the server's collection state for this book.
        getCollection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the float window may have paused or started it meanwhile
        show();
    }

    private void play(int i) {
        // Stored first, since show and the previous and next buttons read position.
        position = i;
        VideoListBean.CommodityBean.AudioVideoListBean episode = bean.getAudioVideoList().get(i);
        // The episode's duration is taken as seconds and passed on in ms, e.g. 1168.5 becomes
        // 1168500.
        videoView.setVid(episode.getAudioVideoId(), episode.getAudioVideoTitle(), (long) (episode.getDuration() * 1000));
        // 学习记录: read by MainActivity.sendHistory when the float window is closed
        SPUtils.put(this, "objectId", bean.getId());
        SPUtils.put(this, "commodityId", bean.getCommodityId());
        SPUtils.put(this, "catalogId", episode.getAvId());
        // Stored as text and truncated to whole seconds, e.g. 1168.9 is saved as "1168".
        SPUtils.put(this, "totalDuration", (int) episode.getDuration() + "");
        SPUtils.put(this, "audio", episode.getAudioVideoId());
        show();
        // Posted after the record is stored, so the float window is created only for an episode
        // that has been recorded.
        RxBus.getInstance().post(new RxBusEvent("creat", bean.getImgUrl()));
    }

    private void show() {
        tvTitle.setText(bean.getTitle());
        tvNametitle.setText(bean.getSubtitle());
        tvName.setText(bean.getAudioVideoList().get(position).getAudioVideoTitle());
        // One-based for the user: index 0 of 12 episodes reads "列表 1/12".
        tvAudiolist.setText("列表 " + (position + 1) + "/" + bean.getAudioVideoList().size());
        // Shows the factor itself, e.g. "1.25X" for speed index 1.
        tvSpeed.setText(SPEEDS[speed] + "X");
        Picasso.with(this).load(bean.getImgUrl()).fit().into(ivCover);
        // The icon follows the player's state at this moment: the pause icon while Started, the
        // play icon in every other state.
        ivPlaystate.setImageResource(videoView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started ? R.mipmap.zanting_white : R.mipmap.bofang_white);
    }

    /** Plays episode i if it is free (or bought): isFree 0. */
    private void choose(int i) {
        // Out-of-range indexes are ignored, so previous on the first episode and next on the last
        // do nothing.
        if (i < 0 || i >= bean.getAudioVideoList().size()) {
            return;
        }
        if (bean.getAudioVideoList().get(i).getIsFree() == 0) {
            play(i);
        } else {
            Utils.showTs("余下内容需要购买才能收听哦");
        }
    }

    private void getCollection() {
        // Only when a user id is stored; the request then carries the numeric id, the book's id
        // and object type 2.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            map.put("objectId", bean.getId());
            map.put("objectType", 2);
            userCollectionByCommodityIdApi.setAll(gson.toJson(map));
            manager.doHttpDeal(userCollectionByCommodityIdApi);
        }
    }

    public void onViewClicked(View view) {
        // Read once for every click; the 15 s buttons seek relative to this position in ms.
        int now = videoView.getmControlView().getVideoPosition();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Map<String, Object> link = new HashMap<>();
                link.put("commodityId", bean.getCommodityId());
                commodityLinkApi.setAll(gson.toJson(link));
                manager.doHttpDeal(commodityLinkApi);
                break;
            case R.id.iv_back15:
                // Clamped at the start: at 9000 ms the seek goes to 0, not to -6000.
                videoView.seekTo(Math.max(0, now - 15000));
                break;
            case R.id.iv_forward15:
                videoView.seekTo(now + 15000);
                break;
            case R.id.iv_previous:
                choose(position - 1);
                break;
            case R.id.iv_next:
                choose(position + 1);
                break;
            case R.id.iv_playstate:
                // Toggles on the state at tap time; show then swaps the icon to match.
                if (videoView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                show();
                break;
            case R.id.linear_list:
                // the list marks what may be played: is_free "1"
                List<Map<String, String>> items = new ArrayList<>();
                for (VideoListBean.CommodityBean.AudioVideoListBean episode : bean.getAudioVideoList()) {
                    Map<String, String> item = new HashMap<>();
                    item.put("title", episode.getAudioVideoTitle());
                    // The flag is inverted: isFree 0, meaning playable, becomes "1" in the list.
                    item.put("is_free", episode.getIsFree() == 0 ? "1" : "0");
                    items.add(item);
                }
                // The round trip through JSON turns the maps into the bean type AudioDialogView
                // takes; Gson drops keys that match no field.
                List<PlayAudioBean.DataBean.ContentBean.AudiosBean.AudioinfoBean> list = gson.fromJson(gson.toJson(items),
                        new TypeToken<List<PlayAudioBean.DataBean.ContentBean.AudiosBean.AudioinfoBean>>() {}.getType());
                // A pick in the dialog goes to play, which replaces the episode and updates the
                // labels and the stored record.
                AudioDialogView.setCallBack(new AudioDialogView.CallBack() {
                    @Override
                    public void loginout(int i) {
                        play(i);
                    }
                });
                new AudioDialogView(this, true, true, list, position, "0").show();
                break;
            case R.id.linear_speed:
                // Wraps at the end: index 4 becomes (4 + 1) % 5 = 0, back to 1f.
                speed = (speed + 1) % SPEEDS.length;
                videoView.setPlaySpeed(SPEEDS[speed]);
                show();
                break;
            case R.id.linear_dingshi:
                ButtomDialogView.setCallBack(new ButtomDialogView.CallBack() {
                    @Override
                    public void onItemSelected(int i) {
                        setTimer(i);
                    }
                });
                new ButtomDialogView(this, true, true, new ArrayList<>(TIMERS)).show();
                break;
            case R.id.linear_shoucang:
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("objectId", bean.getId());
                    map.put("objectType", 2);
                    map.put("commodityId", bean.getCommodityId());
                    // With collectionFlag 0 the request sends 1 to collect; any other value sends
                    // 2 to remove; onNext then reloads the flag.
                    map.put("collectionType", collectionFlag == 0 ? 1 : 2);//1收藏 2取消
                    operateCollectionApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(operateCollectionApi);
                } else {
                    Utils.showTs("请先登录");
                }
                break;
        }
    }

    /** 定时关闭: AlarmReceiver posts "cancle" when it is up, which ends the playing. */
    private void setTimer(int i) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The request code, component and action are the same each time, so this matches the
        // PendingIntent of any earlier timer, and cancel below removes that alarm before a new one
        // is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class).setAction(AlarmReceiver.TIMER_ACTION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        if (MINUTES[i] > 0) {
            // Counts elapsed time since boot, including sleep, and wakes the device; e.g. item 3
            // fires 60 × 60000 = 3600000 ms from now.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + MINUTES[i] * 60000L, pendingIntent);
        }
        // The label falls back to "定时" when the timer is off.
        tvTips.setText(i == 0 ? "定时" : TIMERS.get(i));
    }

    @Override
    public void onNext(String resulte, String method) {
        // A response that is not a JSON object ends here, after the base class has seen it.
        super.onNext(resulte, method);
        JSONObject object;
        try {
            object = new JSONObject(resulte);
        } catch (JSONException e) {
            return;
        }
        // Separate checks, each comparing the response's method with one API's method name.
        if (method.equals(userCollectionByCommodityIdApi.getMethod())) {
            collectionFlag = object.optInt("collectionFlag");
            ivShoucang.setImageResource(collectionFlag == 1 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        if (method.equals(operateCollectionApi.getMethod())) {
            Utils.showTs(object.optString("msg"));
            // The flag is fetched again rather than flipped locally, so the star follows the
            // server's answer.
            getCollection();
        }
        // Only an answer with code "0" opens the share view, which is given the whole response as
        // a map.
        if (method.equals(commodityLinkApi.getMethod()) && object.optString("code").equals("0")) {
            Map<String, Object> msg = gson.fromJson(resulte, new TypeToken<Map<String, Object>>() {}.getType());
            new ShareWechatView(this, true, true, msg).show();
        }
    }
}
