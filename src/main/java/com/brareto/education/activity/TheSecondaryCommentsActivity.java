/*
 * Shows one comment with its replies and lets the user like the comment, like or unlike a reply,
 * and post a reply to either. onCreate sends a detail request keyed by the stored user id and the
 * "id" extra, and onNext fills the header and list from the response. Like taps and the input
 * dialog's confirm button send their own requests through the same HttpManager. onNext answers
 * each success (code "0") by asking for the detail again and posting a "refresh" event on RxBus.
 * The flag field must be set before showInputDialog runs, because it picks both the dialog hint
 * and the reply payload.
 */
package com.brareto.education.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.CommentDetailsListAdapter;
import com.brareto.education.api.AddReplyApi;
import com.brareto.education.api.CommentsDetailApi;
import com.brareto.education.api.OperateCommentPointApi;
import com.brareto.education.api.OperateReplyPointApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.CommentDetailBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.UIUtils;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TheSecondaryCommentsActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.rela_contain)
    RelativeLayout relaContain;

    /**
     * Reused for the first load and for every reload; onNext tells responses apart by comparing
     * the method string against each api's getMethod().
     */
    private CommentsDetailApi commentsDetailApi;
    private HttpManager manager;
    private Gson gson;
    private String id;
    /**
     * Null until the first detail response arrives, then replaced on each reload; list positions
     * passed to the click handlers index into its getReplyList().
     */
    private CommentDetailBean commentDetailBean;
    private CommentDetailsListAdapter commentDetailsListAdapter;
    private OperateReplyPointApi operateReplyPointApi;
    private OperateCommentPointApi operateCommentPointApi;
    private AddReplyApi addReplyApi;
    /**
     * Holds the most recently created input dialog; each showInputDialog call overwrites it, and
     * the dismiss paths act on whichever dialog it holds at that moment.
     */
    private Dialog dialog;
    private EditText editText;
    private int flag;//1.表示对评论进行回复  2.表示对回复进行回复

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_secondary_comments);
        ButterKnife.bind(this);
        // Both this extra and the stored user id are parsed with Integer.valueOf, so a missing,
        // empty or non-numeric value throws NumberFormatException here.
        id = getIntent().getStringExtra("id");
        gson = new Gson();
        manager = new HttpManager(this, this);
        commentsDetailApi = new CommentsDetailApi();
        operateReplyPointApi = new OperateReplyPointApi();
        operateCommentPointApi = new OperateCommentPointApi();
        addReplyApi = new AddReplyApi();
        // Request body is the JSON of this map, for example {"userId":5,"commentId":12} for user 5
        // and comment 12.
        Map<String, Object> map = new ArrayMap<>();
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        map.put("commentId", Integer.valueOf(id));
        commentsDetailApi.setAll(gson.toJson(map));
        manager.doHttpDeal(commentsDetailApi);

        List list = new ArrayList();
        list.add("");
        list.add("");
        list.add("");
    }

    /**
     * The same callback receives results for all four apis, so each branch checks the method
     * before parsing; a method matching none of them is ignored.
     */
    @Override
    public void onNext(String result, String method) {
        super.onNext(result, method);
        if (method.equals(commentsDetailApi.getMethod())) {
            commentDetailBean = gson.fromJson(result, CommentDetailBean.class);
            // The title shows the reply count from the response, so it updates after each
            // successful reply and reload.
            tvTitleName.setText("共" + commentDetailBean.getData().getReplyNum() + "条回复");
            Picasso.with(this).load(commentDetailBean.getData().getHeadImg()).into(image);
            tvName.setText(commentDetailBean.getData().getNickName());
            tvTime.setText(commentDetailBean.getData().getCreateTime());
            tvContent.setText(commentDetailBean.getData().getContent());
            tvNum.setText(commentDetailBean.getData().getPointRadio() + "");
            // An isSupport of 2 picks the dianzan icon and anything else picks dianzan2; the like
            // button (iv_dianzan) keys off the same value.
            if (commentDetailBean.getData().getIsSupport() == 2) {
                ivDianzan.setImageResource(R.mipmap.dianzan);
            } else {
                ivDianzan.setImageResource(R.mipmap.dianzan2);
            }
            // A new adapter is built on every detail load, so after a like or reply the list is
            // rebuilt from the fresh reply list rather than patched in place.
            commentDetailsListAdapter = new CommentDetailsListAdapter(this, commentDetailBean.getData().getReplyList());
            commentDetailsListAdapter.setOnAdapterClickListener(new CommentDetailsListAdapter.OnAdapterClickListener() {
                @Override
                public void onClick(int position) {
                    Map map = new ArrayMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("replyId", commentDetailBean.getData().getReplyList().get(position).getReplyId());
                    // Toggles the reply's like: isSupport 1 sends pointType 2, and any other value
                    // sends pointType 1. This is the opposite pairing from the comment-level like,
                    // where isSupport 2 sends pointType 1.
                    if (commentDetailBean.getData().getReplyList().get(position).getIsSupport() == 1) {
                        map.put("pointType", 2);
                    } else {
                        map.put("pointType", 1);
                    }

                    operateReplyPointApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(operateReplyPointApi);
                }
            });
            listview.setAdapter(commentDetailsListAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Set before opening the dialog so that the hint and the payload both target
                    // the reply at this row's position.
                    flag = 2;
                    showInputDialog(view, position);
                }
            });

        }
        // The three write requests share one success path: each ends in a full reload of the
        // detail.
        if (method.equals(addReplyApi.getMethod()) || method.equals(operateCommentPointApi.getMethod()) || method.equals(operateReplyPointApi.getMethod())) {
            // If the body is not valid JSON, jsonObject stays null and the reload is skipped.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "0" counts as success; optString gives an empty string when code is
            // absent, so a missing code is treated as failure.
            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                Map<String, Object> map = new ArrayMap<>();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("commentId", Integer.valueOf(id));
                commentsDetailApi.setAll(gson.toJson(map));
                manager.doHttpDeal(commentsDetailApi);
                // Posted after the reload request so that other subscribers on the bus can update
                // their own views of this comment.
                RxBus.getInstance().post(new RxBusEvent("refresh", ""));

            }
        }
    }

    //处理窗口变化
    private void handleWindowChange() {
        Rect outRect = new Rect();
        //获取屏幕矩形
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        Log.i("display  ", "top = " + outRect.top);
        Log.i("display  ", "bottom = " + outRect.bottom);
        // Example: a visible frame of 1700 px in a 1920 px decor view gives 0.885, so the dialog
        // is dismissed; 1500 px gives 0.78, so it stays open.
        int visibleHeight = outRect.bottom - outRect.top;
        //可见区域超过八成时视为键盘已收起，关闭对话框
        if ((float) visibleHeight / getWindow().getDecorView().getHeight() > 0.8) {
            if ((dialog != null) && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 显示输入文字的对话框
     */
    public void showInputDialog(final View itemView, final int position) {
        // Screen y of the item's bottom edge, read before the dialog covers it and compared in the
        // log with the input row's y.
        int itemBottomY = getCoordinateY(itemView) + itemView.getHeight();
        //创建对话框
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View inputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        Button btSure = inputView.findViewById(R.id.btn_sure);
        editText = inputView.findViewById(R.id.edittext);
        //对编辑框进行延时,防止键盘因为获取了焦点而不显示
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                // The null check skips showing the keyboard when the service is unavailable; focus
                // is still requested.
                InputMethodManager inputManager = (InputMethodManager) UIUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 100);
        // Flag 1 addresses the comment's author; flag 2 addresses the author of the reply at
        // position.
        if (flag == 1) {
            editText.setHint("回复" + commentDetailBean.getData().getNickName());
        } else if (flag == 2) {
            editText.setHint("回复" + commentDetailBean.getData().getReplyList().get(position).getNickName());
        }

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before sending, and the text is sent as entered; an
                // empty field becomes an empty content string.
                dialog.dismiss();
                if (flag == 1) {
                    // Reply to the comment: replyType 1, with appointUserId set to the comment's
                    // author.
                    Map map = new ArrayMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("commentId", commentDetailBean.getData().getCommentId());
                    map.put("replyType", 1);
                    map.put("appointUserId", commentDetailBean.getData().getUserId());
                    map.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(addReplyApi);
                } else if (flag == 2) {
                    // Reply to a reply: replyType 2, with appointUserId and replyId taken from the
                    // tapped reply.
                    Map map = new ArrayMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    map.put("commentId", commentDetailBean.getData().getCommentId());
                    map.put("replyType", 2);
                    map.put("appointUserId", commentDetailBean.getData().getReplyList().get(position).getUserId());
                    map.put("replyId", commentDetailBean.getData().getReplyList().get(position).getReplyId());
                    map.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(addReplyApi);
                }
            }
        });
        dialog.setContentView(inputView);
        //获取屏幕与输入文本框内容视图的父控件，重写触摸事件，使点击屏幕任意处关闭对话框
        dialog.findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the scroll view never scrolls. It
                // dismisses only on ACTION_UP, so a complete tap is needed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.show();

        //对话框绘制完成后再获取输入框的位置
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the dialog field when the runnable fires, so if a newer dialog replaced it
                // within 300 ms, that dialog's row is measured.
                LinearLayout llCommentInput = dialog.findViewById(R.id.ll_comment_input);
                int inputTextY = getCoordinateY(llCommentInput);
                Log.i("display", "itemBottomY = " + itemBottomY + "  input text y = " + inputTextY);
            }
        }, 300);
    }


    /**
     * 获取指定view在屏幕中的y坐标
     */
    private int getCoordinateY(View view) {
        int location[] = new int[2];
        //获取控件在屏幕中的位置
        view.getLocationOnScreen(location);
        // Index 1 of getLocationOnScreen is the y coordinate; the x value at index 0 is discarded.
        return location[1];
    }

    /**
     * Reply and like both read commentDetailBean, which is only set once the first detail response
     * has arrived, so until then they do nothing.
     */
    @OnClick({R.id.iv_left, R.id.tv_huifu, R.id.iv_dianzan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_huifu:
                if (commentDetailBean == null) {
                    break;
                }
                flag = 1;
                // The position argument is not read when flag is 1, so 0 is passed only to fill
                // the parameter.
                showInputDialog(view, 0);
                break;
            case R.id.iv_dianzan:
                if (commentDetailBean == null) {
                    break;
                }
                Map<String, Object> map = new ArrayMap<>();
                map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                map.put("commentId", commentDetailBean.getData().getCommentId());
                // The comment's own like toggles with the same value as the icon: isSupport 2
                // (dianzan icon) sends pointType 1, and anything else sends pointType 2.
                if (commentDetailBean.getData().getIsSupport() == 2) {
                    map.put("pointType", 1);
                } else {
                    map.put("pointType", 2);
                }
                operateCommentPointApi.setAll(gson.toJson(map));
                manager.doHttpDeal(operateCommentPointApi);


                break;
        }
    }
}
