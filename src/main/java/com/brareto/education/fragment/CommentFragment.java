/*
 * Shows the hot and recent comment lists for one object, picked by an id and a type, and lets a
 * signed-in user post comments, reply to comments or to replies, and toggle likes. onCreateView
 * reads the arguments, builds the request objects and an HttpManager, loads the lists when a
 * "userid" is stored, and subscribes to two RxBus event streams. Every network result returns
 * through onNext, which fills the lists and, after a like, comment or reply request answers with
 * code "0", asks for the lists again. Click handlers set isFlag and objectId before calling
 * showInputDialog, and that shared state decides which request the dialog's button sends.
 * onDestroyView releases the view bindings and both subscriptions.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.RxBus.RxBusMapEvent;
import com.brareto.education.activity.AllCommentsActivity;
import com.brareto.education.activity.TheSecondaryCommentsActivity;
import com.brareto.education.adapter.CommentListAdapter;
import com.brareto.education.adapter.CommentNewListAdapter;
import com.brareto.education.api.AddCommentApi;
import com.brareto.education.api.AddReplyApi;
import com.brareto.education.api.OperateCommentPointApi;
import com.brareto.education.api.OperateReplyPointApi;
import com.brareto.education.api.RecentHotCommentsApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.CommentBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The fragment takes its arguments through a constructor, which also keeps them in the arguments
 * that onCreateView reads back, so a fragment the system re-creates (no-arg constructor) keeps
 * them. This annotation keeps lint from rejecting the constructor.
 */
@SuppressLint("ValidFragment")
public class CommentFragment extends BaseFragment {

    /**
     * ButterKnife fills these views in onCreateView. The hot-list header (text) and its divider
     * (vLine1) are hidden whenever the hot list comes back empty.
     */
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    /**
     * Header and list for the recent comments; text2 is hidden when the recent list comes back
     * empty.
     */
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * empty and linearContain are always switched in opposite directions, so only one of them
     * shows at a time.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_input)
    TextView tvInput;
    /**
     * Tapping tvPinglun opens AllCommentsActivity; tapping tvInput opens a new-comment dialog.
     */
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    /**
     * One instance serves the first load and every reload. onNext compares its getMethod() to tell
     * a list response from the other replies.
     */
    private RecentHotCommentsApi recentHotCommentsApi;
    private HttpManager manager;
    private Gson gson;
    private AddCommentApi addCommentApi;
    private OperateCommentPointApi operateCommentPointApi;
    private AddReplyApi addReplyApi;
    /**
     * Replaced each time showInputDialog builds a dialog; the send button reads whichever field is
     * newest.
     */
    private EditText editText;
    /**
     * The latest decoded list response. Adapter positions index into its hot and recent lists, so
     * each reload replaces the data those positions refer to.
     */
    private CommentBean commentBean;
    private CommentListAdapter commentListAdapter;
    private CommentNewListAdapter commentNewListAdapter;
    /**
     * Picks the dialog's action: 1 posts a new comment; 2 and 3 reply to a hot or recent comment;
     * 4 and 5 reply to a reply inside a hot or recent comment. With the starting value 0 the
     * button sends nothing.
     */
    private int isFlag = 0 ;
    /**
     * Holds the commentId of the clicked comment, which flags 2 to 5 send as "commentId".
     */
    private int objectId ;
    private Subscription subscription;
    private Subscription subscription2;
    private OperateReplyPointApi operateReplyPointApi;
    /**
     * Numeric strings. Each request parses them with Integer.valueOf, so a non-numeric value
     * throws NumberFormatException.
     */
    private String id, type;
    /**
     * The most recent input dialog, which handleWindowChange can dismiss.
     */
    private Dialog dialog;

    /**
     * Stores both values in fields and also in the arguments bundle that onCreateView reads back.
     */
    @SuppressLint("ValidFragment")
    public CommentFragment(String id, String type) {
        this.id = id;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        setArguments(bundle);
    }

    /**
     * Needed for re-creation by the system; the arguments bundle must already hold "id" and
     * "type".
     */
    public CommentFragment() {
    }


    /**
     * Needs an arguments bundle, because getArguments() is read without a null check. The host
     * activity must be an RxAppCompatActivity, because of the cast below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reading from the arguments covers both constructors, since the no-arg one leaves the
        // fields unset.
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        empty = view.findViewById(R.id.empty);
        recentHotCommentsApi = new RecentHotCommentsApi();
        operateReplyPointApi = new OperateReplyPointApi();
        gson = new Gson();
        addCommentApi = new AddCommentApi();
        addReplyApi = new AddReplyApi();
        operateCommentPointApi = new OperateCommentPointApi();
        // The fragment is passed to HttpManager so that results come back through onNext.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        // When type is "3" the input entry is hidden, so no new top-level comment can be started
        // from here.
        if (type.equals("3")) {
            tvInput.setVisibility(View.GONE);
        }
        // A non-empty "userid" counts as signed in, but the request takes userId from the
        // separately stored "id", which must parse as an integer.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            empty.setVisibility(View.GONE);
            linearContain.setVisibility(View.VISIBLE);
            Map<String, Object> objectMap1 = new ArrayMap<>();
            // Example: stored id "42", with id "7" and type "1", gives JSON carrying userId 42,
            // objectId 7 and objectType 1.
            objectMap1.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            objectMap1.put("objectId", Integer.valueOf(id));
            objectMap1.put("objectType", Integer.valueOf(type));
            recentHotCommentsApi.setAll(gson.toJson(objectMap1));
            // The first load runs with the progress display turned off.
            recentHotCommentsApi.setShowProgress(false);
            manager.doHttpDeal(recentHotCommentsApi);
        }
        // A "dianzan" event carries string values "id" (the reply) and "isSupport", and toggles
        // the like on that reply.
        subscription2 = RxBus.getInstance().toObserverable(RxBusMapEvent.class)
                .subscribe(new Action1<RxBusMapEvent>() {
                    @Override
                    public void call(RxBusMapEvent rxBusEvent) {
                        if (rxBusEvent.getId().equals("dianzan")) {
                            //点赞
                            Map<String, Object> objectMap1 = new ArrayMap<>();
                            objectMap1.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                            objectMap1.put("replyId", Integer.valueOf((String) rxBusEvent.getMap().get("id")));

                            // isSupport "1" sends pointType 2, and any other value sends 1. The
                            // reply comes back to onNext, where code "0" triggers a reload.
                            if (Integer.valueOf((String) rxBusEvent.getMap().get("isSupport")) == 1) {
                                objectMap1.put("pointType", 2);
                            } else {
                                objectMap1.put("pointType", 1);
                            }
                            operateReplyPointApi.setAll(gson.toJson(objectMap1));
                            manager.doHttpDeal(operateReplyPointApi);
                        }
                    }
                });
        // "sendComment" posts a top-level comment, with the event name as its content. "refresh"
        // reloads both lists.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        // Both checks run on every event, but an id can only match one of them.
                        if (rxBusEvent.getId().equals("sendComment")) {
                            Map<String, Object> objectMap = new ArrayMap<>();
                            objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                            objectMap.put("objectId", Integer.valueOf(id));
                            objectMap.put("objectType", Integer.valueOf(type));
                            objectMap.put("content", rxBusEvent.getName());
                            addCommentApi.setAll(gson.toJson(objectMap));
                            manager.doHttpDeal(addCommentApi);
                        }
                        if (rxBusEvent.getId().equals("refresh")) {
                            Map<String, Object> objectMap1 = new ArrayMap<>();
                            objectMap1.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                            objectMap1.put("objectId", Integer.valueOf(id));
                            objectMap1.put("objectType", Integer.valueOf(type));

                            recentHotCommentsApi.setAll(gson.toJson(objectMap1));
                            manager.doHttpDeal(recentHotCommentsApi);
                        }
                    }
                });

        return view;
    }

    /**
     * 处理键盘变化
     */
    private void handleWindowChange() {
        //获取主窗体的区域
        Rect r = new Rect();
        //获取可视区域大小
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Compares the visible display frame with the decor view height. Above 0.8 the keyboard
        // counts as closed and the open dialog is dismissed. Example: 1900 of 2000 px gives 0.95
        // and the dialog is dismissed; 1100 gives 0.55 and it stays open.
        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);
        int visibleHeight = r.bottom - r.top;
        int height = getActivity().getWindow().getDecorView().getHeight();

        // The float cast matters, because integer division would give 0 for any partly visible
        // window.
        float bilv = (float) visibleHeight / height;
        if (bilv > 0.8) {//键盘没有弹出
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * positon indexes the hot or recent list, depending on isFlag. p indexes that comment's reply
     * list and is read only for flags 4 and 5. Each call builds a new dialog and replaces the
     * dialog field.
     */
    public void showInputDialog(View view, final int positon, final int p) {
        // The item's bottom edge on screen; it is used only in the delayed log below.
        final int itemBottomY = getCoordinateY(view) + view.getHeight();
        //第一步：先创建Dialog
        dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        //第二步：填充视图
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);

        //第三步：设置视图
        Button button = inflate.findViewById(R.id.btn_sure);
        editText = inflate.findViewById(R.id.edittext);
        // The posted runnable runs after dialog.show() further down has attached the edit text.
        // Only then does it request focus and the soft keyboard.
        editText.postDelayed(new Runnable() {
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 100);
        // The hint names the user being answered, taken from the same list and indexes the send
        // button uses. Flag 1 keeps the layout's own hint.
        if (isFlag == 2) {
            editText.setHint("回复" + commentBean.getHotList().get(positon).getNickName());
        } else if (isFlag == 3) {
            editText.setHint("回复" + commentBean.getRecentList().get(positon).getNickName());
        } else if (isFlag == 5) {
            editText.setHint("回复" + commentBean.getRecentList().get(positon).getReplyList().get(p).getNickName());
        }else if (isFlag==4) {
            editText.setHint("回复" + commentBean.getHotList().get(positon).getReplyList().get(p).getNickName());
        }
        //给按钮设置点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are looked up in commentBean when the button is pressed, so a reload
                // in between points them at the new lists.
                dialog.dismiss();
                // Flag 1 sends the same payload as the "sendComment" bus event, but the content is
                // the typed text.
                if (isFlag==1) {
                    Map<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    objectMap.put("objectId", Integer.valueOf(id));
                    objectMap.put("objectType", Integer.valueOf(type));
                    objectMap.put("content", editText.getText().toString());
                    addCommentApi.setAll(gson.toJson(objectMap));
                    manager.doHttpDeal(addCommentApi);
                }  else if (isFlag==2) {
                    Map<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    // Flags 2 and 3 send replyType 1 and target the comment's author.
                    objectMap.put("commentId", objectId);
                    objectMap.put("replyType", 1);
                    objectMap.put("appointUserId", commentBean.getHotList().get(positon).getUserId());
                    objectMap.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(objectMap));
                    manager.doHttpDeal(addReplyApi);
                }else if (isFlag==3) {
                    Map<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    objectMap.put("commentId", objectId);
                    objectMap.put("replyType", 1);
                    objectMap.put("appointUserId", commentBean.getRecentList().get(positon).getUserId());
                    objectMap.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(objectMap));
                    manager.doHttpDeal(addReplyApi);
                }
                else if (isFlag==4) {
                    Map<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    objectMap.put("commentId", objectId);
                    // Flags 4 and 5 send replyType 2, name the reply's author as appointUserId,
                    // and add that reply's replyId.
                    objectMap.put("replyType", 2);
                    objectMap.put("appointUserId", commentBean.getHotList().get(positon).getReplyList().get(p).getUserId());
                    objectMap.put("replyId", commentBean.getHotList().get(positon).getReplyList().get(p).getReplyId());
                    objectMap.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(objectMap));
                    manager.doHttpDeal(addReplyApi);
                }
                else if (isFlag==5) {
                    Map<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    objectMap.put("commentId", objectId);
                    objectMap.put("replyType", 2);
                    objectMap.put("appointUserId", commentBean.getRecentList().get(positon).getReplyList().get(p).getUserId());
                    objectMap.put("replyId", commentBean.getRecentList().get(positon).getReplyList().get(p).getReplyId());
                    objectMap.put("content", editText.getText().toString());
                    addReplyApi.setAll(gson.toJson(objectMap));
                    manager.doHttpDeal(addReplyApi);
                }

            }
        });

        //第四步：把视图表现的内容写到dialog上边
        dialog.setContentView(inflate);
        // Lifting a finger anywhere on the scroll view closes the dialog. Returning true consumes
        // every touch event there.
        dialog.findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dialog.dismiss();
                }
                return true;
            }
        });

        dialog.show();
        // After 300 ms, once the dialog is laid out, logs the item's bottom and the input row's
        // top. Nothing else is done with them.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = dialog.findViewById(R.id.ll_comment_input);
                int bottomY = getCoordinateY(linearLayout);

                Log.i("display", "itemBottomY = " + itemBottomY + "  input text y = " + bottomY);
            }
        }, 300);
    }

    /**
     * 获取点击的view的坐标
     */
    private int getCoordinateY(View view) {
        // getLocationOnScreen fills x then y; only y is returned. A view not yet laid out reports
        // 0.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Each block matches the response's method name against one request object, so one handler
     * serves every call made through manager.
     */
    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(recentHotCommentsApi.getMethod())) {
            // commentBean is replaced even when code is non-zero. In that case the views keep
            // showing the previous lists, while later clicks index the new bean.
            commentBean = gson.fromJson(resulte, CommentBean.class);
            if (commentBean.getCode() == 0) {
                if (commentBean.getHotList().size() != 0) {
                    text.setVisibility(View.VISIBLE);
                    vLine1.setVisibility(View.VISIBLE);
                    // Each successful load builds fresh adapters and listeners for both lists.
                    commentListAdapter = new CommentListAdapter(getActivity(), commentBean.getHotList());
                    commentListAdapter.setOnAdapterClickListener(new CommentListAdapter.OnAdapterClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Opens the reply thread, passing the commentId as a string extra.
                            startActivity(new Intent(getActivity(), TheSecondaryCommentsActivity.class)
                                    .putExtra("id", commentBean.getHotList().get(position).getCommentId() + ""));
                        }
                    });
                    commentListAdapter.setOnAdapterImageClickListener(new CommentListAdapter.OnAdapterImageClickListener() {
                        @Override
                        public void onClick(int position) {
                            Map<String, Object> objectMap = new ArrayMap<>();
                            objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                            objectMap.put("commentId", commentBean.getHotList().get(position).getCommentId());
                            // A comment's isSupport of 2 sends pointType 1; any other value sends
                            // 2.
                            if (commentBean.getHotList().get(position).getIsSupport() == 2) {
                                objectMap.put("pointType", 1);
                            } else {
                                objectMap.put("pointType", 2);
                            }
                            operateCommentPointApi.setAll(gson.toJson(objectMap));
                            manager.doHttpDeal(operateCommentPointApi);
                        }
                    });
                    // A click on a reply inside a hot row sets flag 4: position is the comment and
                    // p is the reply.
                    commentListAdapter.setOnItemClickListener(new CommentListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position, int p, View view) {
                            isFlag = 4;
                            objectId = commentBean.getHotList().get(position).getCommentId();
                            showInputDialog(view, position,p);
                        }
                    });
                    listview.setAdapter(commentListAdapter);
                    // A click on the row itself sets flag 2; the reply index is passed as 0 and
                    // not used.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            isFlag = 2;
                            objectId = commentBean.getHotList().get(i).getCommentId();
                            showInputDialog(view, i,0);
                        }
                    });
                } else {
                    text.setVisibility(View.GONE);
                    vLine1.setVisibility(View.GONE);
                }
                if (commentBean.getRecentList().size() != 0) {
                    text2.setVisibility(View.VISIBLE);
                    commentNewListAdapter = new CommentNewListAdapter(getActivity(), commentBean.getRecentList());
                    commentNewListAdapter.setOnAdapterClickListener(new CommentNewListAdapter.OnAdapterClickListener() {
                        @Override
                        public void onClick(int position) {
                            startActivity(new Intent(getActivity(), TheSecondaryCommentsActivity.class)
                                    .putExtra("id", commentBean.getRecentList().get(position).getCommentId() + ""));
                        }
                    });
                    // Same reply-to-reply flow as the hot list, but with flag 5 against the recent
                    // list.
                    commentNewListAdapter.setOnItemClickListener(new CommentNewListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position, int p, View view) {
                            isFlag = 5;
                            objectId = commentBean.getRecentList().get(position).getCommentId();
                            showInputDialog(view, position,p);
                        }
                    });
                    commentNewListAdapter.setOnAdapterImageClickListener(new CommentNewListAdapter.OnAdapterImageClickListener() {
                        @Override
                        public void onClick(int position) {
                            Map<String, Object> objectMap = new ArrayMap<>();
                            objectMap.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                            objectMap.put("commentId", commentBean.getRecentList().get(position).getCommentId());
                            if (commentBean.getRecentList().get(position).getIsSupport() == 2) {
                                objectMap.put("pointType", 1);
                            } else {
                                objectMap.put("pointType", 2);
                            }
                            operateCommentPointApi.setAll(gson.toJson(objectMap));
                            manager.doHttpDeal(operateCommentPointApi);
                        }
                    });
                    listview2.setAdapter(commentNewListAdapter);
                    // A row click sets flag 3, a reply to the recent comment itself.
                    listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            isFlag = 3;
                            objectId = commentBean.getRecentList().get(i).getCommentId();
                            showInputDialog(view, i,0);
                        }
                    });
                } else {
                    text2.setVisibility(View.GONE);
                }
                // The empty view shows only when both lists are empty.
                if (commentBean.getHotList().size() == 0 && commentBean.getRecentList().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    linearContain.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    linearContain.setVisibility(View.VISIBLE);
                }
            }
        }
        // Like results for comments and replies share this branch. optString turns a numeric 0
        // into "0", and a missing code gives "", so no reload happens.
        if (method.equals(operateCommentPointApi.getMethod()) || method.equals(operateReplyPointApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not JSON returns at once and skips the remaining checks.
                return;
            }
            if (jsonObject.optString("code").equals("0")) {
                Map<String, Object> objectMap1 = new ArrayMap<>();
                objectMap1.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                objectMap1.put("objectId", Integer.valueOf(id));
                objectMap1.put("objectType", Integer.valueOf(type));

                recentHotCommentsApi.setAll(gson.toJson(objectMap1));
                manager.doHttpDeal(recentHotCommentsApi);
            }
        } if (method.equals(addCommentApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (jsonObject.optString("code").equals("0")) {
                Map<String, Object> objectMap1 = new ArrayMap<>();
                objectMap1.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                objectMap1.put("objectId", Integer.valueOf(id));
                objectMap1.put("objectType", Integer.valueOf(type));

                recentHotCommentsApi.setAll(gson.toJson(objectMap1));
                manager.doHttpDeal(recentHotCommentsApi);
            }
        }
        // A successful reply also reloads both lists.
        if (method.equals(addReplyApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (jsonObject.optString("code").equals("0")) {
                Map<String, Object> objectMap1 = new ArrayMap<>();
                objectMap1.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                objectMap1.put("objectId", Integer.valueOf(id));
                objectMap1.put("objectType", Integer.valueOf(type));

                recentHotCommentsApi.setAll(gson.toJson(objectMap1));
                manager.doHttpDeal(recentHotCommentsApi);
            }
        }
    }

    /**
     * The RxBus subscriptions are made again each time the view is created. Cancelling them here
     * keeps a re-created view from adding a second handler, which would send each bus event's
     * request twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (!subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
    }

    /**
     * tv_input needs a stored "userid"; without one a toast is shown instead of the dialog. It
     * opens flag 1 with both indexes 0, which that flag does not read.
     */
    @OnClick({R.id.tv_input, R.id.tv_pinglun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    isFlag=1;
                    showInputDialog(view,0,0);
                } else {
                    Utils.showTs("未登录");
                }

                break;
            case R.id.tv_pinglun:
                // Passes id and type on as string extras.
                startActivity(new Intent(getActivity(), AllCommentsActivity.class)
                        .putExtra("id", id).putExtra("type", "" + type));
                break;
        }
    }
}
