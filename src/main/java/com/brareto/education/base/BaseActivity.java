/*
 * Common base for the app's activities. onCreate inflates a shared base layout, creates the HTTP
 * manager with this activity as its result listener, builds a Gson instance and opens an event-bus
 * subscription; onDestroy releases that subscription and any immersion bar. Request results come
 * back through onNext and onError, which only log here, so subclasses override them to act on
 * results. A floating window is taken off in onPause and put back in onResume when the stored
 * "audio" value is non-empty. Keyboard hiding runs on finish, and status-bar helpers are there for
 * subclasses to call.
 */
package com.brareto.education.base;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.utlis.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class BaseActivity extends RxAppCompatActivity implements HttpOnNextListener {
    /**
     * Looked up lazily by hideSoftKeyBoard and cleared in onDestroy.
     */
    private InputMethodManager imm;
    /**
     * Built in onCreate with this activity passed as the listener, so its requests report to
     * onNext and onError below.
     */
    protected HttpManager manager;
    /**
     * 沉浸式
     * 调用了{@link #initImmersionBar()}才有效果
     */
    protected ImmersionBar mImmersionBar;
    protected Gson gson;
    private TextView music_title;
    private ImageView music_play;
    private ImageView music_play_xiayishou;
    private Button start_Btn;
    /**
     * Window manager, params and floating layout used by addWindow and removeWindow; both methods
     * skip all work while mFloatLayout is null.
     */
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    RelativeLayout mFloatLayout;
    RelativeLayout relaContain;
    Context context;
    private SeekBar music_seekbar;
    /**
     * Kept from onCreate so onDestroy can unsubscribe it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass starts with activity_base as its content view, and rela_contain is looked
        // up from it.
        setContentView(R.layout.activity_base);
        relaContain = findViewById(R.id.rela_contain);
        context = this;
        manager = new HttpManager(this, this);
        gson = new Gson();
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                    }
                });
    }

    //AsyncTask
    class MyTask extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {


            // Runs at most 20 steps of 10 with half-second pauses, returning the progress as soon
            // as it reaches the bar's max and null after all 20 steps otherwise. Example: with a
            // max of 100 and a start of 0, the tenth step reaches 100 and returns after nine
            // pauses, about 4.5 seconds.
            for (int i = 0; i < 20; i++) {

                music_seekbar.incrementProgressBy(10);
                onCancelled(music_seekbar.getProgress());

                if (music_seekbar.getProgress() >= music_seekbar.getMax()) {
                    return music_seekbar.getProgress();
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Uses only the first published value as the bar's progress.
            music_seekbar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result >= music_seekbar.getMax()) {
                music_seekbar.setVisibility(View.GONE);
                music_seekbar.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The floating window comes off on every pause, and onResume decides whether it goes back.
        removeWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The window is restored only when the stored "audio" value is non-empty; the default ""
        // covers a missing key.
        if (!SPUtils.get("audio", "").toString().equals("")){
            addWindow();
        }
    }


    public void addWindow() {
        // Removing and then re-adding attaches the floating layout again with the current
        // wmParams.
        if (mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            mWindowManager.addView(mFloatLayout, wmParams);
        }
    }

    public void removeWindow() {
        if (mFloatLayout != null) {
            // removeViewImmediate detaches the view before returning instead of on a later pass.
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 默认初始化
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 设置透明状态栏
     */
    protected void setTranslucentStatus() {
        // API 21 and up clears the translucent flag, lays content out behind the status bar and
        // paints the bar transparent; API 19 and 20 only set the translucent-status flag; older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Always true here, so subclasses override it to opt out.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    //特定机型判断
    protected boolean isStrangePhone() {
        // True when Build.DEVICE equals one of a fixed set of names, ignoring case; two of the
        // names also require a matching Build.MANUFACTURER.
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }


    @Override
    public void onNext(String resulte, String method) {
        // Logs each raw response body at error level before the parse check.
        Log.e("TAG", "ssssssssssss" + resulte);

        // A body that is not a JSON object is only printed.
        try {
            new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Logs the error code, message and request method for each failed request.
        Log.e("TAG", "错误码：" + e.getCode() + "-----" + e.getMessage() + "----" + method);
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish(), using whichever view still has focus.
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Without a focused view there is no window token, so nothing is hidden.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imm = null;
        // subscription is always set in onCreate, so it is non-null here.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // mImmersionBar is set only once initImmersionBar has been called.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
