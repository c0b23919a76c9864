/*
 * Process-wide setup: installs MultiDex, initialises the Retrofit wrapper and publishes static
 * handles to the context, this instance and a main-thread Handler. It builds one floating
 * mini-player view at startup and drives it from RxBus events: "creat" shows it as a FloatWindow
 * over the audio activity's static player view and starts a timer that refreshes the position text
 * each second, while "destory" and "cancle" stop the timer, destroy the window and release the
 * player view. The window's own buttons reopen the player activity, toggle playback, or close it
 * after saving the study seconds and posting "send" for MainActivity. Lifecycle callbacks count
 * started activities and track whether the app has gone to the background.
 */
package com.brareto.education;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.brareto.education.Interface.WeChatPayCallback;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.utlis.AppBackgroundManager;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerAudioActivity;
import com.brareto.education.vodplayerview.utils.TimeFormater;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MyApplication extends Application {
    public static Context app;
    /**
     * 程序Context对象
     */
    public static Context applicationContext;
    /**
     * MyApplication单例对象
     */
    private static MyApplication instance;

    /**
     * 主线程Handler
     */
    private static Handler mMainThreadHandler;


    /**
     * Returns the application context stored in onCreate; null if called before onCreate runs.
     */
    public static Context getContextObject() {
        return context;
    }

    private static Context context;
    private static MyApplication mTestActivityLifecycleApplcation;
    private File cacheDir;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files are
        // loadable by the time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Statics are set first so getInstance and getMainHandler hand back this object and its
        // Handler.
        applicationContext = this;
        instance = this;
        // Created on the thread running onCreate, which is the main thread, so posts run on the
        // main looper.
        mMainThreadHandler = new Handler();
        mTestActivityLifecycleApplcation = new MyApplication();
        RxRetrofitApp.init(this,false);
        context = getApplicationContext();



        // Inflated once with no parent; the same view instance is handed to every FloatWindow that
        // "creat" builds.
        mFloatLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_item, null);
        mFloatLayout.setAlpha(0.9f);
        ImageView iv_cancle = mFloatLayout.findViewById(R.id.iv_cancle);
        iv_playstate = mFloatLayout.findViewById(R.id.iv_playstate);
        image = mFloatLayout.findViewById(R.id.image);
        title = mFloatLayout.findViewById(R.id.tv_title);
        time = mFloatLayout.findViewById(R.id.tv_time);

        // Tapping anywhere on the window reopens the full player activity.
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AliyunPlayerAudioActivity.class);
                // 从Application启动Activity需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Player position in ms divided by 1000 using integer division, e.g. 95400 ms
                // stores 95; it is saved before "send" is posted so sendHistory can read it.
                SPUtils.put(getApplicationContext(), "studyDuration", AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getmControlView().getVideoPosition() / 1000);
                RxBus.getInstance().post(new RxBusEvent("send", ""));
                timer.cancel();
                FloatWindow.destroy();
                AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.onDestroy();
                AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView = null;
            }
        });
        // Started pauses and shows the play icon; Paused or Prepared starts and shows the pause
        // icon; any other state changes nothing.
        iv_playstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                    AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.pause();
                    iv_playstate.setImageResource(R.mipmap.bofang_white);
                } else if (AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused ||
                        AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Prepared) {
                    AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.start();
                    iv_playstate.setImageResource(R.mipmap.zanting_white);
                }
            }
        });


        // Lives as long as the process. "creat" builds the float window, "destory" always tears it
        // down, and "cancle" tears it down only while a window is up.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {

            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("creat")) {
                    // Guard so a repeated "creat" does not build a second window while one exists.
                    if (FloatWindow.get() == null) {
                        // 创建悬浮播放窗口
                        FloatWindow
                                .with(getApplicationContext())
                                .setView(mFloatLayout)
                                .setWidth(0, 0.8f)
                                .setHeight(0, 0.2f)
                                .setX(0, 0.1f)
                                .setY(1, 0.8f)
                                .setMoveType(1, 100, -100)
                                .setFilter(false,
                                        AliyunPlayerAudioActivity.class)
                                .setViewStateListener(mViewStateListener)
                                .setPermissionListener(mPermissionListener)
                                .setDesktopShow(true)

                                .build();
                        // The title is read once when the window is created; only the time text is
                        // refreshed afterwards, by the timer.
                        title.setText(AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getmControlView().getTitle());
                        timer.start();
                        // The event's name field carries the cover image address, loaded and
                        // fitted into the window's image view.
                        Picasso.with(getApplicationContext()).load(rxBusEvent.getName()).fit().into(image);
                    }
                }
                // Unlike "cancle", this runs whether or not a window is currently up.
                if (rxBusEvent.getId().equals("destory")) {
                    timer.cancel();
                    FloatWindow.destroy();
                    AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.onDestroy();
                    AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView = null;
                }
                if (rxBusEvent.getId().equals("cancle")) {
                    // Only while a window is up: closing it also released the player view.
                    if (FloatWindow.get() != null) {
                        timer.cancel();
                        FloatWindow.destroy();
                        AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.onDestroy();
                        AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView = null;
                    }
                }
            }
        });


        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            @SuppressLint("LongLogTag")
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d(TAG, "onActivityCreated");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onActivityStarted(Activity activity) {
                Log.d(TAG, "onActivityStarted");
                // Incremented on every start and decremented on every stop, so it counts
                // activities started but not yet stopped; getActivityCount exposes it.
                mActivityCount++;
                AppBackgroundManager.getInstance().onActivityStarted(activity.getPackageName());
                if (isAppBackground) {
                    isAppBackground = false;
                }
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onActivityResumed(Activity activity) {
                Log.d(TAG, "onActivityResumed");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onActivityPaused(Activity activity) {
                Log.d(TAG, "onActivityPaused");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onActivityStopped(Activity activity) {
                Log.d(TAG, "onActivityStopped");
                mActivityCount--;
                AppBackgroundManager.getInstance().onActivityStopped();
                // Checked only after a stop, so the flag flips to true once per move to the
                // background; onActivityStarted clears it again.
                if (!isAppBackground && isAppBackground()) {
                    isAppBackground = true;
                }
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.d(TAG, "onActivitySaveInstanceState");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "onActivityDestroyed");
            }
        });
    }

    private boolean isAppBackground;

    /**
     * Returns true when the top task belongs to another package. It returns false when the list is
     * empty.
     */
    private Boolean isAppBackground() {
        boolean background;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the top one; on newer Android versions this list is limited
        // to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (!taskInfo.isEmpty()) {
            ComponentName topActivity = taskInfo.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                background = true;
            } else {
                background = false;
            }
        } else {
            background = false;
        }
        return background;
    }


    public final String PREF_USERNAME = "username";


    private List<Activity> activityList = new LinkedList<>();
    private int mActivityCount = 0;
    private final String TAG = "MyApplication";
    /**
     * Runs for 1,000,000 ms with 1000 ms ticks, about 1000 ticks (roughly 16.7 minutes); after
     * that onFinish does nothing and the time text stops changing until start is called again.
     */
    private CountDownTimer timer = new CountDownTimer(1000000, 1000) {
        @Override
        public void onTick(long l) {
            if (AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView != null) {
                // Shows the formatted elapsed position directly followed by the duration text,
                // only while the player view is still set.
                time.setText(TimeFormater.formatMs(AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getmControlView().getVideoPosition()) + AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView.getmControlView().getDurationText());
            }
        }

        @Override
        public void onFinish() {

        }
    };
    RelativeLayout mFloatLayout;
    TextView title, time;
    ImageView iv_playstate, image;
    /**
     * Permission results for the float window are only logged.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess");
        }

        @Override
        public void onFail() {
            Log.d(TAG, "onFail");
        }
    };
    /**
     * Window state callbacks are only logged and change no state.
     */
    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart");
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop");
        }
    };
    private Subscription subscription;
    public static final String USER_INFO = "user_info";
    private static final String JCHAT_CONFIGS = "JChat_configs";

    public int getActivityCount() {
        return mActivityCount;
    }

    public WeChatPayCallback weChatPayCallback;

    /**
     * Returns the instance stored in onCreate; before that, it creates a bare MyApplication that
     * has no base context attached.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * 获得主线程Handler
     */
    public static Handler getMainHandler() {
        // Null until onCreate has run.
        return mMainThreadHandler;
    }

}
