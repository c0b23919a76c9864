/*
 * Shows a paged list of comments for the object given by the "id" and "type" intent extras. From
 * the list the user can like comments and replies and post comments, replies and replies to
 * replies. Every request goes through one shared HttpManager, and onNext tells the responses apart
 * by method name. A list response appends a page, and a successful like or post clears the list
 * and reloads page 1. isFlag, set before showInputDialog, picks which request the dialog's confirm
 * button sends. Reply likes arrive as RxBus events, subscribed in onCreate and unsubscribed in
 * onDestroy.
 */
package com.brareto.education.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusMapEvent;
import com.brareto.education.adapter.CommentAllListAdapter;
import com.brareto.education.adapter.CommentListAdapter;
import com.brareto.education.api.AddCommentApi;
import com.brareto.education.api.AddReplyApi;
import com.brareto.education.api.CommentByPageApi;
import com.brareto.education.api.OperateCommentPointApi;
import com.brareto.education.api.OperateReplyPointApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.AllCommentBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.UIUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class AllCommentsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Each api object is created once and reused. Every request calls setAll with a fresh JSON
     * body before doHttpDeal, and onNext recognises the reply by that object's getMethod().
     */
    private AddReplyApi addReplyApi;
    private OperateReplyPointApi operateReplyPointApi;
    private OperateCommentPointApi operateCommentPointApi;
    private AddCommentApi addCommentApi;
    private CommentByPageApi commentByPageApi;
    /**
     * Page number, counted from 1, with 10 rows per page. Refresh and every successful write reset
     * it to 1, and load-more increments it before the request.
     */
    private int page = 1;
    private HttpManager manager;
    private Gson gson;
    private CommentListAdapter commentListAdapter;
    private Subscription subscription;
    /**
     * Comment id that the next reply is attached to. The list and reply click handlers set it just
     * before opening the input dialog.
     */
    private int objectId;
    private String id;
    private String type;
    private AllCommentBean allCommentBean;
    /**
     * Comments from every page loaded so far. It is cleared and refilled in place and never
     * reassigned, and each change is followed by notifyDataSetChanged on the adapter.
     */
    private List<AllCommentBean.PageBean.ListBean> lists;
    private CommentAllListAdapter commentAllListAdapter;
    /**
     * Starts at 0, and with 0 the confirm button sends nothing. Each path that opens the dialog
     * sets it first.
     */
    private int isFlag = 0;//    1全部评论列表        2次级评论列表        3次级次级评论
    /**
     * Both are recreated on every showInputDialog call, so the dialog listeners and
     * handleWindowChange act on the latest dialog.
     */
    private EditText editText;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comments);
        ButterKnife.bind(this);
        operateCommentPointApi = new OperateCommentPointApi();
        // Both extras are parsed with Integer.valueOf in every list request, so they must hold
        // decimal integers.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        commentByPageApi = new CommentByPageApi();
        operateReplyPointApi = new OperateReplyPointApi();
        addCommentApi = new AddCommentApi();
        addReplyApi = new AddReplyApi();
        gson = new Gson();
        // The activity is passed to HttpManager, and responses to the requests below come back
        // through onNext.
        manager = new HttpManager(this, this);

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));

        //点赞的监听
        subscription = RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(new Action1<RxBusMapEvent>() {
            // Only events whose id is "dianzanall" are handled. Their map carries the reply id and
            // isSupport as strings, which are parsed here.
            @Override
            public void call(RxBusMapEvent event) {

                //点赞
                if (event.getId().equals("dianzanall")) {
                    Map map = new ArrayMap();
                    // The signed-in user's id is read from SPUtils under "id" and parsed as an
                    // integer, here and in every request below.
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("replyId", Integer.valueOf((String) event.getMap().get("id")));
                    // isSupport "1" sends pointType 2 and any other value sends 1. The
                    // comment-like handler below uses the reverse test, where isSupport 2 sends
                    // pointType 1.
                    if (Integer.valueOf((String) event.getMap().get("isSupport")) == 1) {
                        map.put("pointType", 2);
                    } else {
                        map.put("pointType", 1);
                    }
                    // This request runs without a progress indicator. A code "0" reply to it makes
                    // onNext reload page 1.
                    operateReplyPointApi.setShowProgress(false);
                    operateReplyPointApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(operateReplyPointApi);
                }
            }
        });

        //刷新数据
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before the request, so page 1 replaces the old rows instead
                // of being appended. The empty-view check in onNext also depends on page being 1.
                lists.clear();
                commentAllListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("objectId", Integer.valueOf(id));
                map.put("objectType", Integer.valueOf(type));
                commentByPageApi.setShowProgress(false);
                commentByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commentByPageApi);
            }
        });

        //下一页数据监听
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request. Example: after page 1 the next call asks
                // for page 2, and onNext appends whatever rows come back.
                page++;
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("objectId", Integer.valueOf(id));
                map.put("objectType", Integer.valueOf(type));
                commentByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commentByPageApi);
            }
        });
        // The list and adapter are built after the refresh listeners are registered, but before
        // any request goes out at the end of onCreate.
        lists = new ArrayList<>();
        commentAllListAdapter = new CommentAllListAdapter(this, lists);

        //次级评论点击监听
        commentAllListAdapter.setOnItemClickListener(new CommentAllListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int position2, View v) {
                isFlag = 3;
                // position indexes the top-level comment and position2 the reply in its replyList.
                // That reply's commentId becomes the target of a level-3 reply.
                objectId = lists.get(position).getReplyList().get(position2).getCommentId();
                showInputDialog(v, position, position2);
            }
        });

        //一级评论点击监听
        commentAllListAdapter.setOnAdapterClickListener(new CommentAllListAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the thread for that top-level comment, passing its commentId as a string
                // extra.
                startActivity(new Intent(AllCommentsActivity.this, TheSecondaryCommentsActivity.class).putExtra("id", lists.get(position).getCommentId() + ""));
            }
        });

        //点赞监听
        commentAllListAdapter.setOnAdapterImageClickListener(new CommentAllListAdapter.OnAdapterImageClickListener() {
            @Override
            public void onClick(int position) {
                Map map = new ArrayMap();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("commentId", lists.get(position).getCommentId());
                // isSupport 2 sends pointType 1 and anything else sends 2. When the server answers
                // code "0", onNext clears the list and reloads page 1.
                if (lists.get(position).getIsSupport() == 2) {
                    map.put("pointType", 1);
                } else {
                    map.put("pointType", 2);
                }
                operateCommentPointApi.setAll(gson.toJson(map));
                manager.doHttpDeal(operateCommentPointApi);
            }
        });
        listview.setAdapter(commentAllListAdapter);

        //一级评论点击
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on a top-level row answers that comment: isFlag 2, with its commentId as
                // the target and 0 as the unused reply index.
                isFlag = 2;
                objectId = lists.get(i).getCommentId();
                showInputDialog(view, i, 0);
            }
        });

        // Initial load of page 1, with the same parameters as refresh, sent after every listener
        // and the adapter are in place.
        Map map = new ArrayMap();
        map.put("page", page);
        map.put("limit", 10);
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        map.put("objectId", Integer.valueOf(id));
        map.put("objectType", Integer.valueOf(type));
        commentByPageApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commentByPageApi);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus delivery so that like events no longer reach this activity after it is
        // destroyed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Receives every HttpManager response for this screen and compares mothead with each api
     * object's getMethod() to decide how to handle it.
     */
    @Override
    public void onNext(String result, String mothead) {
        super.onNext(result, mothead);

        //點贊接口返回
        if (mothead.equals(operateCommentPointApi.getMethod())) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "0" triggers a reload from page 1. Any other code leaves the list as it
            // is.
            if (jsonObject.optString("code").equals("0")) {
                lists.clear();
                commentAllListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("objectId", Integer.valueOf(id));
                map.put("objectType", Integer.valueOf(type));
                commentByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commentByPageApi);
            }
        }

        //分頁評論列表接口
        if (mothead.equals(commentByPageApi.getMethod())) {
            // Both finish calls run on every list response, because either a pull-to-refresh or a
            // load-more may have started the request.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            allCommentBean = gson.fromJson(result, AllCommentBean.class);
            // The empty view replaces the list only when the first page is empty. An empty later
            // page just appends nothing, and a page with comments shows the list again.
            if (allCommentBean.getPage().getList().size() == 0) {
                // An empty later page neither shows the empty view nor hides the list. The rows
                // already shown stay visible and nothing is appended.
                if (page == 1) {
                    empty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                }
            } else {
                empty.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
            // Example: page 1 returned 10 rows and load-more asks for page 2. If 4 rows arrive,
            // lists grows to 14.
            lists.addAll(allCommentBean.getPage().getList());
            commentAllListAdapter.notifyDataSetChanged();
        }

        // Posting a comment or reply and toggling a reply like are handled alike. On code "0" the
        // list restarts from page 1, so new rows and like states come from the server.
        if (mothead.equals(addReplyApi.getMethod()) || mothead.equals(addCommentApi.getMethod()) || mothead.equals(operateReplyPointApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject.optString("code").equals("0")) {
                lists.clear();
                commentAllListAdapter.notifyDataSetChanged();
                page = 1;
                Map map = new ArrayMap();
                map.put("page", page);
                map.put("limit", 10);
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("objectId", Integer.valueOf(id));
                map.put("objectType", Integer.valueOf(type));
                commentByPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commentByPageApi);
            }
        }
    }

    private void handleWindowChange() {
        Rect r = new Rect();
        //获取屏幕可见部分
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);
        //可见高度大于总高的80%，说明键盘已收起，关闭输入框
        if ((float) (r.bottom - r.top) / getWindow().getDecorView().getHeight() > 0.8) {
            // Example: a visible frame from top 80 to bottom 1780 on a decor view 1920 px high
            // gives 1700 / 1920 ≈ 0.89, which is above 0.8, so an open dialog is dismissed. The
            // float cast keeps the division from truncating to 0.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Builds a new translucent input dialog, raises the keyboard, sets a hint naming the person
     * being answered and wires the confirm button to the request that isFlag selects. position and
     * position2 index lists and the chosen comment's replyList. On the isFlag 1 path neither is
     * read.
     */
    public void showInputDialog(View itemView, final int position, final int position2) {
        //获得当前item的底部y坐标
        int itemBottomY = getCoordinateY(itemView) + itemView.getHeight();
        //新建一个dailog对象
        dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_input, null);
        Button btnSure = view.findViewById(R.id.btn_sure);
        editText = view.findViewById(R.id.edittext);
        // Focus and the soft keyboard are requested after a 100 ms delay. By then dialog.show(),
        // called later in this method, has already run.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) UIUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 100);

        // With isFlag 1 the layout's own hint is kept.
        if (isFlag == 3) {
            editText.setHint("回复" + lists.get(position).getReplyList().get(position2).getNickName());
        } else if (isFlag == 2) {
            editText.setHint("回复" + lists.get(position).getNickName());
        }

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏输入框
                dialog.dismiss();
                // Each branch reads isFlag when the button is pressed, not when the dialog was
                // built. Every branch sends the text as typed, without any length check.
                if (isFlag == 1) {//        1全部评论列表        2次级评论列表        3次级次级评论
                    Map map = new ArrayMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("objectId", Integer.valueOf(id));
                    map.put("objectType", Integer.valueOf(type));
                    map.put("content", editText.getText().toString());
                    addCommentApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(addCommentApi);
                } else if (isFlag == 2) {//        1全部评论列表        2次级评论列表        3次级次级评论
                    Map map = new ArrayMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    // replyType 1 answers a top-level comment. The comment's author is sent as
                    // appointUserId, and objectId holds that comment's id.
                    map.put("commentId", objectId);
                    map.put("replyType", 1);
                    map.put("appointUserId", lists.get(position).getUserId());
                    map.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(addReplyApi);
                } else if (isFlag == 3) {
                    Map map = new ArrayMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("commentId", objectId);
                    // replyType 2 also sends the reply's own replyId and author, while objectId
                    // carries the commentId taken from that reply.
                    map.put("replyType", 2);
                    map.put("appointUserId", lists.get(position).getReplyList().get(position2).getUserId());
                    map.put("replyId", lists.get(position).getReplyList().get(position2).getReplyId());
                    map.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(addReplyApi);
                }
            }
        });

        dialog.setContentView(view);
        //点击输入框外部关闭对话框
        dialog.findViewById(R.id.scrollView).setOnTouchListener(
                new View.OnTouchListener() {

                    // Returning true consumes the whole touch sequence, including ACTION_DOWN, so
                    // the ACTION_UP that dismisses the dialog reaches this listener.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            dialog.dismiss();
                        }
                        return true;
                    }
                });

        // The dialog is shown before the delayed runnables above and below run. Both of them look
        // up views inside it.
        dialog.show();

        // After 300 ms the input row's screen Y is logged next to the tapped item's bottom Y, so
        // the two positions can be compared.
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取输入框布局
                LinearLayout llInput = dialog.findViewById(R.id.ll_comment_input);
                //获取输入框当前的location位置
                int inputY = getCoordinateY(llInput);
                Log.i("display", "itemBottomY = " + itemBottomY + "  input text y = " + inputY);
            }
        }, 300);
    }

    /**
     * 获取指定View的Y坐标
     */
    private int getCoordinateY(View view) {
        // getLocationOnScreen fills the array with x and y in screen pixels, and index 1 holds y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * tv_huifu opens the dialog for a new top-level comment with isFlag 1. Its own view anchors
     * the logged position, and the 0, 0 indexes are not read on that path.
     */
    @OnClick({R.id.iv_left, R.id.tv_huifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_huifu:
                isFlag = 1;
                showInputDialog(view, 0, 0);
                break;
        }
    }
}
