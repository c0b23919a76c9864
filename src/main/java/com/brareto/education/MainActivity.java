/*
 * Hosts the app's main screen: a ViewPager of four fragments (home, book store, discover, "my"
 * page) and a bottom bar of four tabs whose clicks move the pager and whose text colours and icons
 * follow the selected page. On creation it also asks the update library to check the server for a
 * newer version and show its dialog. It subscribes to the RxBus, where a "viewpager" event returns
 * to the first page and a "send" event uploads the locally stored study record through the request
 * manager. The subscription is released in onDestroy, and a second back press within two seconds
 * ends the process.
 */
package com.brareto.education;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.MyFragmentPagerAdapter;
import com.brareto.education.api.OrUpdateAppStudyRecordByUserApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.VersionBeans;
import com.brareto.education.fragment.BookStoreFragment;
import com.brareto.education.fragment.DiscoverFragment;
import com.brareto.education.fragment.HomeFragment;
import com.brareto.education.fragment.MyFragment;
import com.brareto.education.http.OkGoUpdateHttpUtil;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerAudioActivity;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/*
* 首页
* */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also assigned by findViewById in initView, so rlMine is set whether or not view binding runs.
     */
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    /**
     * Tab containers; initView assigns them and initViewPager registers this activity as their
     * click listener, so initView must run first.
     */
    RelativeLayout rlHome, rlBook, rlFaxian, rlTask;
    TextView tvHome, tvBook, tvFaxian, tvPersonalcenter, tvEquipment;
    ImageView ivHome, ivBook, ivFaxian, ivMine, ivTask;
    ViewPager vpMain;
    /**
     * The pager actually driven by the tabs, the RxBus handler and onClick; it is null until
     * initViewPager runs.
     */
    private ViewPager viewPager;

    /**
     * List index equals page position, and the same 0–3 indices are used by tabSwitch and onClick.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Kept so tabSwitch can read colour resources.
     */
    private Context context;


    /**
     * One request object is reused for every upload; each "send" overwrites its body and token
     * before dispatch.
     */
    private OrUpdateAppStudyRecordByUserApi orUpdateAppStudyRecordByUserApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;


        // Created before the subscription below, so a "send" event never finds it null.
        orUpdateAppStudyRecordByUserApi=new OrUpdateAppStudyRecordByUserApi();


        // Order matters: initViewPager calls setOnClickListener on views that initView looks up,
        // so swapping these calls throws a NullPointerException.
        initView();
        initViewPager();
        updateDiy();

        // Stored so onDestroy can unsubscribe and the handler stops touching this activity's pager
        // once it is gone.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {

            @Override
            public void call(RxBusEvent rxBusEvent) {
                // Both ids are tested independently; an event with any other id is ignored.
                if (rxBusEvent.getId().equals("viewpager")) {
                    viewPager.setCurrentItem(0);
                }
                if (rxBusEvent.getId().equals("send")) {
                    sendHistory();
                }
            }
        });

    }

    /*------------------------------App版本更新------------------------------------*/
    /*
 * 自定义界面
 * */
    public void updateDiy() {

        // The only request parameter; setPost(true) below sends it as a POST body.
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("https://api.edu-app.example/renren-fast/app/version/queryNewVersion")
                //全局异常捕获
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Errors in the update flow are only printed, so a failed check shows
                        // nothing to the user.
                        e.printStackTrace();
                    }
                })
                //设置提示dialog的背景颜色
                .setThemeColor(getResources().getColor(R.color.thme))
                //使用post请求
                .setPost(true)
                .setParams(params)
                //设置提示dialog的标题图片
                .setTopPic(R.mipmap.top3)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    // Cancelling the update dialog triggers no extra action here.
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.e("Tag", "parseJson: " + json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        // The server reply is mapped onto VersionBeans; the nested version object
                        // supplies all three fields the update bean needs.
                        VersionBeans versionBeans = gson.fromJson(json, VersionBeans.class);
                        // The server's versionName is parsed as an integer and compared with the
                        // installed version code: installed 12 and server "13" gives "Yes", server
                        // "12" gives "No"; a non-numeric versionName makes Integer.valueOf throw
                        // NumberFormatException.
                        if (versionBeans.getVersion() != null) {
                            //更新
                            updateAppBean.setUpdate(Utils.getVersionCode(MainActivity.this) < Integer.valueOf(versionBeans.getVersion().getVersionName()) ? "Yes" : "No")
                                    //（必须）是否更新Yes,No
                                    .setNewVersion(versionBeans.getVersion().getAppVersion())
                                    //（必须）新版本号，
                                    .setApkFileUrl(versionBeans.getVersion().getAppUrl());
                            //（必须）下载地址
                        }
                        // With no version object the bean goes back with none of the update fields
                        // set.
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Reached when the library judges an update available from the parsed
                        // bean; it only shows the prepared dialog.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                    }
                });
    }

    /*------------------------------上传学习记录------------------------------------*/

    private void sendHistory() {
        // Uploads only when a non-empty "userid" preference exists; otherwise the event is dropped
        // silently.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map map = new HashMap();
            // The "id" preference is parsed as an integer, so an empty or non-numeric value throws
            // NumberFormatException here.
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));//	用户主键
            map.put("objectId", SPUtils.get("objectId", 0));//	课本模块/任务模块主键
            // Fixed at 2, the book-module value from the trailing note.
            map.put("objectType", 2);//	1任务模块, 2 课本模块
            map.put("commodityId", SPUtils.get("commodityId", ""));//	商品id
            map.put("catalogId", SPUtils.get("catalogId", 0));//	章节id
            map.put("totalDuration", SPUtils.get("totalDuration", ""));//	总时间
            // Nothing is sent once the audio player's view field has been set to null, and the map
            // built so far is discarded.
            if (AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView==null){
                return;
            }
            // MyApplication's close handler stores this as whole seconds (player position in ms
            // divided by 1000).
            map.put("studyDuration", SPUtils.get("studyDuration", 0));//	学习时间

            // The whole map is serialised to one JSON string as the request body, with the stored
            // token attached separately before the manager dispatches it.
            orUpdateAppStudyRecordByUserApi.setAll(gson.toJson(map));
            orUpdateAppStudyRecordByUserApi.setTokean(String.valueOf(SPUtils.get("token", "")));
            manager.doHttpDeal(orUpdateAppStudyRecordByUserApi);
        }
    }



    /*初始化视图*/

    private void initView() {
        // Plain lookups against activity_main; they must match the ids used in onClick.
        rlHome = findViewById(R.id.rl_home);
        rlBook = findViewById(R.id.rl_book);
        rlFaxian = findViewById(R.id.rl_faxian);
        rlMine = findViewById(R.id.rl_mine);

        tvHome = findViewById(R.id.tv_home);
        tvBook = findViewById(R.id.tv_book);
        tvFaxian = findViewById(R.id.tv_faxian);
        tvPersonalcenter = findViewById(R.id.tv_personalcenter);

        ivHome = findViewById(R.id.iv_home);
        ivBook = findViewById(R.id.iv_book);
        ivFaxian = findViewById(R.id.iv_faxian);
        ivMine = findViewById(R.id.iv_mine);

    }

    private void initViewPager() {
        rlHome.setOnClickListener(this);
        rlBook.setOnClickListener(this);
        rlFaxian.setOnClickListener(this);
        rlMine.setOnClickListener(this);

        viewPager = findViewById(R.id.vp_main);

        fragmentList = new ArrayList<>();

        // Add order fixes page indices: 0 home, 1 book store, 2 discover, 3 "my" page.
        fragmentList.add(new HomeFragment());

        fragmentList.add(new BookStoreFragment());
        fragmentList.add(new DiscoverFragment());
        fragmentList.add(new MyFragment());

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and tab clicks, since onClick changes pages through
                // setCurrentItem, so the bar styling is handled in one place.
                tabSwitch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0);
        // Any limit of at least 3 keeps all four fragments alive, so switching tabs does not
        // rebuild their views.
        viewPager.setOffscreenPageLimit(5);
    }

    @SuppressLint("ResourceAsColor")
    private void tabSwitch(int i) {
        // Each case paints the chosen tab black with its "_y" icon and the other three grey with
        // "_w" icons; a position outside 0–3 leaves the bar unchanged.
        switch (i) {
            case 0:
                tvHome.setTextColor(context.getResources().getColor(R.color.main_black));
                tvBook.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvFaxian.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvPersonalcenter.setTextColor(context.getResources().getColor(R.color.main_grey));

                ivHome.setImageResource(R.mipmap.home_y);
                ivBook.setImageResource(R.mipmap.book_w);
                ivFaxian.setImageResource(R.mipmap.faxian_w);
                ivMine.setImageResource(R.mipmap.wode_w);
                break;

            case 1:
                tvHome.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvBook.setTextColor(context.getResources().getColor(R.color.main_black));
                tvFaxian.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvPersonalcenter.setTextColor(context.getResources().getColor(R.color.main_grey));

                ivHome.setImageResource(R.mipmap.home_w);
                ivBook.setImageResource(R.mipmap.book_y);
                ivFaxian.setImageResource(R.mipmap.faxian_w);
                ivMine.setImageResource(R.mipmap.wode_w);
                break;
            case 2:
                tvHome.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvBook.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvFaxian.setTextColor(context.getResources().getColor(R.color.main_black));
                tvPersonalcenter.setTextColor(context.getResources().getColor(R.color.main_grey));

                ivHome.setImageResource(R.mipmap.home_w);
                ivBook.setImageResource(R.mipmap.book_w);
                ivFaxian.setImageResource(R.mipmap.faxian_y);
                ivMine.setImageResource(R.mipmap.wode_w);
                break;
            case 3:
                tvHome.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvBook.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvFaxian.setTextColor(context.getResources().getColor(R.color.main_grey));
                tvPersonalcenter.setTextColor(context.getResources().getColor(R.color.main_black));

                ivHome.setImageResource(R.mipmap.home_w);
                ivBook.setImageResource(R.mipmap.book_w);
                ivFaxian.setImageResource(R.mipmap.faxian_w);
                ivMine.setImageResource(R.mipmap.wode_y);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab container id to its page index; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.rl_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_book:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_faxian:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rl_mine:
                viewPager.setCurrentItem(3);
                break;
        }
    }
    /**
     * Assigned in onCreate and released in onDestroy.
     */
    private Subscription rxSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rxSubscription is assigned in onCreate, so it is set by the time this runs.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 gives 10000−0 > 2000, shows the hint and sets
        // exitTime=10000; a press at t=11500 gives 1500 ≤ 2000 and exits; one at t=12500 instead
        // shows the hint again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Utils.showTs("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // 两秒内按两下back键，退出程序
            finish();
            // Ends the whole process, including the application's float window and its timer, not
            // only this activity.
            System.exit(0);

        }
    }
}
