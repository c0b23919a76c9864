/*
 * Shows one discovery entry, chosen by the integer id in the launching Intent. onCreate sends
 * three requests through one HttpManager, and onNext receives every reply tagged with its API
 * method name and fills the screen from it. The details reply sets the counters, the like icon,
 * the lesson and book lists and the comment pager; the link reply loads the linked page in the
 * WebView; a successful like request triggers a new details request. Commenting, opening all
 * comments and liking first check the login state in SPUtils, and sharing and liking wait until
 * their reply data has arrived.
 */
package com.brareto.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.CommentListAdapter;
import com.brareto.education.adapter.CommentNewListAdapter;
import com.brareto.education.adapter.FaxianDetailListAdapter;
import com.brareto.education.adapter.FaxianDetailListAdapter2;
import com.brareto.education.adapter.ReListAdapter;
import com.brareto.education.adapter.ReListAdapter2;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.api.DiscoverInfoByIdApi;
import com.brareto.education.api.DiscoverLinkApi;
import com.brareto.education.api.GetByIdApi;
import com.brareto.education.api.OperateDisoverPointApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.FaxianDetailsBean;
import com.brareto.education.bean.InvitingMsgBean;
import com.brareto.education.fragment.CommentFragment;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.view.MyViewPager;
import com.brareto.education.view.ShareDialogView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaXianDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.listview1)
    ListViewForScrollView listview1;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    @BindView(R.id.tv_put)
    TextView tvPut;
    @BindView(R.id.iv_muzhi)
    ImageView ivMuzhi;
    @BindView(R.id.iv_talk)
    ImageView ivTalk;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.tv_pinglunnum)
    TextView tvPinglunnum;
    @BindView(R.id.tv_dianzan)
    TextView tvDianzan;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_liulan)
    TextView tvLiulan;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.linear_contain2)
    LinearLayout linearContain2;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    /**
     * The API objects are created once in onCreate and reused; onNext tells their replies apart by
     * comparing each one's getMethod().
     */
    private DiscoverLinkApi discoverLinkApi;
    private DiscoverInfoByIdApi discoverInfoByIdApi;
    private GetByIdApi getByIdApi;
    private FaxianDetailsBean faxianDetailsBean;
    private InvitingMsgBean invitingMsgBean, invitingMsgBean2;
    private Gson gson;
    private ReListAdapter reListAdapter;
    private ReListAdapter2 reListAdapter2;
    private HttpManager manager;
    private OperateDisoverPointApi operateDisoverPointApi;
    private ShareDialogView shareDialogView;
    private CommentListAdapter commentListAdapter;
    private CommentNewListAdapter commentNewListAdapter;
    private FaxianDetailListAdapter faxianDetailListAdapter;
    private FaxianDetailListAdapter2 faxianDetailListAdapter2;
    /**
     * The discovery id from the Intent extra "id", or 0 when the extra is absent; every request
     * sends it, and it is passed on to the comment screens.
     */
    private int id;
    CommentFragment commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_xian_detail);
        ButterKnife.bind(this);
        discoverLinkApi = new DiscoverLinkApi();
        discoverInfoByIdApi = new DiscoverInfoByIdApi();
        getByIdApi = new GetByIdApi();
        operateDisoverPointApi = new OperateDisoverPointApi();
        shareDialogView = new ShareDialogView(this, true, true);
        // Replies to doHttpDeal calls come back through onNext together with the method name of
        // the request.
        manager = new HttpManager(this, this);
        gson = new Gson();
        id = getIntent().getIntExtra("id", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Each request body is a small map serialized by Gson, here {"id": id}, for example
        // {"id":12} for id 12.
        getByIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(getByIdApi);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("id", id);
        // userId is added only when the stored "userid" is non-empty, and its value is parsed as
        // an integer from the separate stored "id" key; viewers who are not logged in send only
        // the discovery id.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            map2.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        }
        discoverInfoByIdApi.setAll(gson.toJson(map2));
        manager.doHttpDeal(discoverInfoByIdApi);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("id", id);
        discoverLinkApi.setAll(gson.toJson(map1));
        manager.doHttpDeal(discoverLinkApi);

    }

    /**
     * 讨论区 viewpager
     */
    private void infragment() {
        // One untitled tab: a single empty title for the single CommentFragment page.
        final String[] titles = {""};
        List<Fragment> fragments = new ArrayList<>();
        // Type "3" is the same value passed to AllCommentsActivity for this screen's comments.
        fragments.add(new CommentFragment(id + "", "3"));
        TitleFragmentPagerAdapter myFragmentPagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(myFragmentPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, which here gives one
        // blank tab.
        tab.setupWithViewPager(viewpager);
    }


    @Override
    public void onNext(String resulte, String mMethod) {
        super.onNext(resulte, mMethod);
        // Replies are routed by method name through separate if blocks, not else-if, so the branch
        // of every API whose method matches runs in turn.
        if (mMethod.equals(operateDisoverPointApi.getMethod())) {
            JSONObject json = null;
            // A reply that is not valid JSON leaves json null, and the refresh below is then
            // skipped.
            try {
                json = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "0" counts as success; the details are then requested again so that the
            // like count and the thumb icon show the change.
            if (json != null && json.optString("code").equals("0")) {
                Map<String, Object> map2 = new HashMap<>();
                map2.put("id", id);
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    map2.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                }
                discoverInfoByIdApi.setAll(gson.toJson(map2));
                manager.doHttpDeal(discoverInfoByIdApi);
            }
        }
        // This branch rebuilds both adapters, their click listeners and the comment pager each
        // time it runs, and that includes the run after every successful like.
        if (mMethod.equals(discoverInfoByIdApi.getMethod())) {
            //发现详情
            faxianDetailsBean = gson.fromJson(resulte, FaxianDetailsBean.class);
            tvPinglunnum.setText(faxianDetailsBean.getDiscover().getCommentCount() + "");
            tvDianzan.setText(faxianDetailsBean.getDiscover().getPointRadio() + "");
            tvName.setText(faxianDetailsBean.getDiscover().getTitle());
            tvDate.setText(faxianDetailsBean.getDiscover().getCreateTime());
            tvLiulan.setText(faxianDetailsBean.getDiscover().getBrowseCount() + "浏览数");
            // Flag 0 shows the muzhi icon and any other value shows zan_x; the same flag picks the
            // pointType when the icon is clicked.
            if (faxianDetailsBean.getDiscoverPointFlag() == 0) {
                ivMuzhi.setImageResource(R.mipmap.muzhi);
            } else {
                ivMuzhi.setImageResource(R.mipmap.zan_x);
            }
            // Each list header and its divider are hidden when the list is empty and shown
            // otherwise; getLessonList and getBookList must not return null here, because size()
            // is called on them.
            if (faxianDetailsBean.getLessonList().size() == 0) {
                text1.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
            } else {
                text1.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
            }
            if (faxianDetailsBean.getBookList().size() == 0) {
                text2.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
            } else {
                text2.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
            }
            faxianDetailListAdapter = new FaxianDetailListAdapter(this, faxianDetailsBean.getLessonList());
            listview1.setAdapter(faxianDetailListAdapter);
            listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tapped position indexes the lesson list directly: rid is the item's id,
                    // id is its commodity id, and type "1" marks a lesson, while the book list
                    // below sends type "2".
                    startActivity(new Intent(FaXianDetailActivity.this, AliyunPlayerSkinActivity.class)
                            .putExtra("rid", faxianDetailsBean.getLessonList().get(i).getId())
                            .putExtra("id", faxianDetailsBean.getLessonList().get(i).getCommodityId()).putExtra("type", "1"));
                }
            });
            faxianDetailListAdapter2 = new FaxianDetailListAdapter2(this, faxianDetailsBean.getBookList());
            listview2.setAdapter(faxianDetailListAdapter2);
            listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    startActivity(new Intent(FaXianDetailActivity.this, AliyunPlayerSkinActivity.class)
                            .putExtra("rid", faxianDetailsBean.getBookList().get(i).getId())
                            .putExtra("id", faxianDetailsBean.getBookList().get(i).getCommodityId()).putExtra("type", "2"));
                }
            });
            infragment();
        }
        if (mMethod.equals(discoverLinkApi.getMethod())) {
            //发现相关连接
            invitingMsgBean = gson.fromJson(resulte, InvitingMsgBean.class);
            // web reads invitingMsgBean, so it must run after the assignment above.
            web();
        }
        if (mMethod.equals(getByIdApi.getMethod())) {
            // invitingMsgBean2 is only stored; sharing uses invitingMsgBean from the link reply.
            invitingMsgBean2 = gson.fromJson(resulte, InvitingMsgBean.class);
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width with zoom turned off, and the img
        // rule scales images down to the screen width while keeping their aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        return head + bodyHTML + "</body></html>";
    }

    private void web() {
        // The page address comes from the params of the link reply.
        webview.loadUrl(invitingMsgBean.getParams().getLinkAddress());
        //支持js
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //不调用第三方浏览器即可进行页面反映
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same WebView and returning true keeps every followed
                // link inside the activity.
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // v3 becomes visible once the page reports 100% progress; nothing here hides it
                // again.
                if (newProgress == 100) {
                    v3.setVisibility(View.VISIBLE);
                }
            }
        };
        webview.setWebChromeClient(wvcc);
    }


    /**** 弹出评论输入框********/
    private Dialog dialog;
    private EditText editText;

    /**
     * 软键盘收起时关闭输入对话框
     */
    private void handleWindowChange() {
        // Example: a decor view 2000 px tall with a visible frame of 1700 px gives 0.85, which is
        // above 0.8, so the keyboard counts as closed and the dialog is dismissed; a 1100 px frame
        // gives 0.55 and the dialog stays open.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);
        float r_height = r.bottom - r.top;  //记下可以可见的高度

        if (r_height / getWindow().getDecorView().getHeight() > 0.8) {//软键盘回收
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void showInputDialog(final View anchor) {
        // itemBottomY is the screen Y of the anchor's bottom edge, and only the delayed log below
        // uses it.
        final int itemBottomY = getCoordinateY(anchor) + anchor.getHeight();

        // Each call builds a new translucent dialog with no title bar and overwrites the dialog
        // and editText fields, which the handlers below and handleWindowChange read.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_input, null);
        Button btnSure = contentView.findViewById(R.id.btn_sure);
        editText = contentView.findViewById(R.id.edittext);
        // Focus and the soft keyboard are requested 100 ms later, after the dialog is shown,
        // because showSoftInput needs the edit box to be in a visible window.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 100);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The typed text, possibly empty, is posted as a "sendComment" event on RxBus.
                RxBus.getInstance().post(new RxBusEvent("sendComment", editText.getText().toString()));
            }
        });
        dialog.setContentView(contentView);

        // A finger lifted anywhere on the dialog's scroll view dismisses it, and returning true
        // consumes every touch on that view.
        View decorView = dialog.findViewById(R.id.scrollView);
        decorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.show();

        // 延迟记录输入框在屏幕上的位置
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout contentView = dialog.findViewById(R.id.ll_comment_input);
                // The input row's screen Y is only written to the log next to itemBottomY; nothing
                // else reads it.
                int input_y = getCoordinateY(contentView);
                Log.i("display", "itemBottomY = " + itemBottomY + "  input text y = " + input_y);
            }
        }, 300);
    }

    /**
     * 获取View在屏幕上的纵坐标
     */
    private int getCoordinateY(View anchor) {
        // getLocationOnScreen fills x first and then y, so index 1 is the vertical position in
        // screen pixels.
        int point[] = new int[2];
        anchor.getLocationOnScreen(point);
        return point[1];
    }


    @OnClick({R.id.iv_left, R.id.tv_put, R.id.iv_talk, R.id.iv_muzhi, R.id.iv_right})
    public void onViewClicked(View view) {
        // A non-empty stored "userid" counts as logged in; tv_put, iv_talk and iv_muzhi require it
        // and show a toast otherwise, while back and share do not.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_put:
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    showInputDialog(view);
                } else {
                    Utils.showTs("未登录");
                }
                break;
            case R.id.iv_talk:
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    // The id is passed as a string here, unlike the integer used in the request
                    // bodies.
                    startActivity(new Intent(this, AllCommentsActivity.class)
                            .putExtra("id", id + "").putExtra("type", "3"));
                } else {
                    Utils.showTs("未登录");
                }
                break;
            case R.id.iv_muzhi:
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    // Waits for the details reply, since faxianDetailsBean is null before it.
                    if (faxianDetailsBean == null) {
                        break;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    // pointType 1 likes when the flag is 0, and 2 removes an existing like.
                    if (faxianDetailsBean.getDiscoverPointFlag() == 0) {
                        map.put("pointType", 1);
                    } else {
                        map.put("pointType", 2);
                    }
                    map.put("discoverId", id);
                    operateDisoverPointApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(operateDisoverPointApi);
                } else {
                    Utils.showTs("未登录");
                }
                break;
            case R.id.iv_right:
                // invitingMsgBean is filled by the discoverLink reply and stays null until that
                // reply arrives, so sharing waits for it.
                if (invitingMsgBean == null) {
                    break;
                }
                // show() runs before setData, so the dialog gets the share data when it is already
                // showing.
                shareDialogView.show();
                shareDialogView.setData(invitingMsgBean);
                break;
        }
    }
}
