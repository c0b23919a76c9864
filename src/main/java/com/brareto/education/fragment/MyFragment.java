/*
 * Builds the "my" profile screen: it binds the layout and, when SPUtils holds a user id, sends a
 * profile request and a notice-count request through one HttpManager. Results come back through
 * onNext, which tells them apart by each api's getMethod(). Pull-to-refresh and an RxBus "refresh"
 * event send both requests again with the stored "token", and an RxBus "loginout" event resets the
 * header. onNext fills the avatar, VIP state, name, balance, coupon count, score and a badge on
 * linearContain. Clicks open other screens, most of them only when a user id is stored;
 * onDestroyView unbinds the views and ends the RxBus subscription.
 */
package com.brareto.education.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.InvitingActivity;
import com.brareto.education.activity.MemberActivity;
import com.brareto.education.activity.MessageCenterActivity;
import com.brareto.education.activity.MyAccountActivity;
import com.brareto.education.activity.MyCouponActivity;
import com.brareto.education.activity.MyFavoriteActivity;
import com.brareto.education.activity.MyPointActivity;
import com.brareto.education.activity.PersonInfoActivity;
import com.brareto.education.activity.PointsShopActivity;
import com.brareto.education.activity.SetActivity;
import com.brareto.education.activity.SignInActivity;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.activity.XueXiRecoredActivity;
import com.brareto.education.api.NoticeSumByUserApi;
import com.brareto.education.api.QueryMySynDataApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.MyFragmentBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.DelSureDialogView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的页面
 */
public class MyFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rela_person)
    RelativeLayout relaPerson;
    @BindView(R.id.rela_myfavorite)
    RelativeLayout relaMyfavorite;
    @BindView(R.id.rela_jifeng)
    RelativeLayout relaJifeng;
    @BindView(R.id.rela_huiyuan)
    RelativeLayout relaHuiyuan;
    @BindView(R.id.rela_message)
    RelativeLayout relaMessage;
    @BindView(R.id.rela_yaoqing)
    RelativeLayout relaYaoqing;
    @BindView(R.id.rela_set)
    RelativeLayout relaSet;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.linear_myaccount)
    LinearLayout linearMyaccount;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.linear_youhuiquan)
    LinearLayout linearYouhuiquan;
    @BindView(R.id.tv_jifeng)
    TextView tvJifeng;
    @BindView(R.id.linear_mypoint)
    LinearLayout linearMypoint;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_xiaoxi)
    ImageView ivXiaoxi;
    @BindView(R.id.iv_wodeshoucang)
    ImageView ivWodeshoucang;
    @BindView(R.id.iv_shangchang)
    ImageView ivShangchang;
    @BindView(R.id.iv_xuexi)
    ImageView ivXuexi;
    @BindView(R.id.iv_yigou)
    ImageView ivYigou;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.iv_yaoqing)
    ImageView ivYaoqing;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rela_xuexi)
    RelativeLayout relaXuexi;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rela_yigou)
    RelativeLayout relaYigou;
    @BindView(R.id.rela_phone)
    RelativeLayout relaPhone;
    //点面板
    private QBadgeView qBadgeView;
    /**
     * One manager serves both apis; it is built with this fragment, so every response reaches
     * onNext with the api's method name.
     */
    private HttpManager manager;
    private Gson gson;
    /**
     * The two api objects are created once and reused: each request calls setAll to replace the
     * body, and settings such as setShowProgress carry over to later requests.
     */
    private NoticeSumByUserApi noticeSumByUserApi;
    private QueryMySynDataApi queryMySynDataApi;
    //返回
    private MyFragmentBean myFragmentBean;
    //Rxjava
    private Subscription subscription;
    //弹窗
    private DelSureDialogView delSureDialogView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come first: refresh, the RxBus listener and the click handlers all touch
        // bound views, which stay null until this call.
        unbinder = ButterKnife.bind(this, view);
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        qBadgeView = new QBadgeView(getActivity());
        noticeSumByUserApi = new NoticeSumByUserApi();
        queryMySynDataApi = new QueryMySynDataApi();
        delSureDialogView = new DelSureDialogView(getActivity(), true, true);
        delSureDialogView.setData();


        // The dialog's confirm callback ignores its result string, closes the dialog and opens the
        // login screen; each logged-out click handler below reuses this one dialog instance.
        delSureDialogView.setOnClick(new DelSureDialogView.OnClick() {
            @Override
            public void onClick(String result) {
                delSureDialogView.dismiss();
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
            }
        });

        //第一次进入判断是否登录
        if (!SPUtils.get("userid", "").toString().equals("")) {
            // The login test reads "userid", but the profile body parses "id" with
            // Integer.valueOf, which throws NumberFormatException when "id" is empty or not
            // numeric. For example, with id "42" the body is {"userId":42}, while the notice body
            // below sends "userid" as a string, {"userId":"42"}.
            Map map = new HashMap();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            queryMySynDataApi.setAll(gson.toJson(map));
            // Since the api objects are reused, the refresh and RxBus paths also run without a
            // progress view, as neither sets it back.
            queryMySynDataApi.setShowProgress(false);
            // These first-entry requests send the token their apis read when built; the refresh and
            // RxBus paths set it again from "token".
            manager.doHttpDeal(queryMySynDataApi);

            Map map1 = new HashMap();
            map1.put("userId", SPUtils.get("userid", "").toString());
            noticeSumByUserApi.setAll(gson.toJson(map1));
            noticeSumByUserApi.setShowProgress(false);
            manager.doHttpDeal(noticeSumByUserApi);

        }
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    Map map = new HashMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    queryMySynDataApi.setAll(gson.toJson(map));
                    queryMySynDataApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                    manager.doHttpDeal(queryMySynDataApi);

                    Map map1 = new HashMap();
                    map1.put("userId", SPUtils.get("userid", "").toString());
                    noticeSumByUserApi.setAll(gson.toJson(map1));
                    noticeSumByUserApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                    manager.doHttpDeal(noticeSumByUserApi);
                } else {
                    // When logged out, a pull only blanks the three counters and ends; the header
                    // views are left as they are.
                    tvYue.setText("");
                    tvYouhuiquan.setText("");
                    tvJifeng.setText("");
                    // No request is sent on this branch, so the refresh has to be finished here or
                    // the header would keep spinning.
                    refresh.finishRefresh();
                }


            }
        });
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-down refresh is used; load-more is turned off for this page.
        refresh.setEnableLoadMore(false);

        // The listener updates views bound in this call, so onDestroyView ends the subscription.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // The logged-in header views are shown before checking for a user id, so they
                // appear even when none is stored and no request follows.
                if (rxBusEvent.getId().equals("refresh")) {//切换页面刷新
                    tvLogin.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    ivMember.setVisibility(View.VISIBLE);

                    if (!SPUtils.get("userid", "").toString().equals("")) {
                        Map map = new HashMap();
                        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                        queryMySynDataApi.setAll(gson.toJson(map));
                        queryMySynDataApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                        manager.doHttpDeal(queryMySynDataApi);

                        Map map1 = new HashMap();
                        map1.put("userId", SPUtils.get("userid", "").toString());
                        noticeSumByUserApi.setAll(gson.toJson(map1));
                        noticeSumByUserApi.setTokean(String.valueOf(SPUtils.get("token", "")));
                        manager.doHttpDeal(noticeSumByUserApi);
                    }
                }
                // "loginout" restores the logged-out header and default avatar, and blanks the VIP
                // date, the counters and the notice badge.
                if (rxBusEvent.getId().equals("loginout")) {
                    tvLogin.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    ivMember.setVisibility(View.GONE);
                    head.setImageResource(R.mipmap.headportrait);
                    tvData.setText("");
                    tvYue.setText("");
                    tvYouhuiquan.setText("");
                    tvJifeng.setText("");
                    // Setting the number back to 0 clears the count shown on the badge that onNext
                    // bound to linearContain.
                    qBadgeView.setBadgeNumber(0);
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // subscription is assigned on every pass through onCreateView, so it is not null here.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(noticeSumByUserApi.getMethod())) {
            JSONObject object = null;
            try {
                // If the body is not valid JSON, the exception is printed and object stays null,
                // so no badge is set.
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null && object.optString("code").equals("0")) {
                //显示红点
                qBadgeView.bindTarget(linearContain).
                        setBadgeGravity(Gravity.END | Gravity.TOP).
                        setBadgeNumber(Integer.valueOf(object.optString("noticeSum")));
            }
        }
        if (method.equals(queryMySynDataApi.getMethod())) {//个人信息
            // The refresh is ended before the body is parsed, so a Gson failure or a null field
            // below still leaves the spinner stopped. When no refresh is running, as on first
            // entry, the call has no refresh to end.
            refresh.finishRefresh();
            myFragmentBean = gson.fromJson(resulte, MyFragmentBean.class);
            // A missing picUrl falls back to the bundled default avatar, the same one "loginout"
            // restores.
            if (myFragmentBean.getPicUrl() == null) {
                //头像
                Picasso.with(getActivity())
                        .load(R.mipmap.headportrait)
                        .into(head);
            } else {
                //头像
                Picasso.with(getActivity())
                        .load(myFragmentBean.getPicUrl())
                        .into(head);
            }

            /**
             * 1是会员,其余是非会员
             */
            if (myFragmentBean.getVipFlag() == 1) {
                ivMember.setImageResource(R.mipmap.vip_member);
                // With vipFlag 1, getVipExpirationTime must not be null, or toString throws here.
                tvData.setText(myFragmentBean.getVipExpirationTime().toString());

            } else {
                ivMember.setImageResource(R.mipmap.vip_member2);
                tvData.setText("未开通");
            }


            // A profile response always switches the header to the logged-in layout, the reverse
            // of the "loginout" branch.
            tvLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            ivMember.setVisibility(View.VISIBLE);

            tvName.setText(myFragmentBean.getNickName());
            // Concatenating with "" turns the numeric values into text.
            tvYue.setText("" + myFragmentBean.getBalance());
            tvYouhuiquan.setText("" + myFragmentBean.getCouponCount());
            // The int cast drops any fraction toward zero; if getScore returns 12.7, the view
            // shows "12".
            tvJifeng.setText("" + (int) myFragmentBean.getScore());

        }
    }


    /**
     * iv_left has no matching case below, so its click reaches default and does nothing.
     */
    @OnClick({R.id.iv_left, R.id.linear_myaccount, R.id.linear_mypoint, R.id.linear_youhuiquan, R.id.tv_qiandao
            , R.id.rela_person, R.id.rela_myfavorite, R.id.rela_huiyuan, R.id.rela_jifeng, R.id.rela_yaoqing
            , R.id.rela_xuexi, R.id.rela_message, R.id.rela_set, R.id.rela_yigou, R.id.rela_phone, R.id.iv_right})
    public void onViewClicked(View view) {
        // Most cases gate on a stored "userid" and show the login dialog when it is empty;
        // rela_set, iv_right and rela_phone open without that check.
        switch (view.getId()) {
            case R.id.rela_phone://联系客服
                showTwo();
                break;
            case R.id.rela_person://个人信息
                // Unlike the other gated entries, a logged-out tap here goes straight to the login
                // screen instead of the dialog.
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
                break;
            case R.id.rela_myfavorite://我的收藏
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.rela_jifeng://积分商场
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), PointsShopActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.rela_huiyuan://成为会员
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), MemberActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.rela_message://消息中心
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.rela_yaoqing://邀请好友
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), InvitingActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.rela_set://设置
                // Settings are reachable while logged out.
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.rela_xuexi://已学习
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), XueXiRecoredActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.rela_yigou://已购买
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    // Opens the same activity as rela_xuexi; the only difference is the "tag"
                    // extra, set here to an empty string.
                    startActivity(new Intent(getActivity(), XueXiRecoredActivity.class).putExtra("tag", ""));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.tv_qiandao://签到
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.linear_youhuiquan://优惠券
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.linear_mypoint://积分
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), MyPointActivity.class));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.linear_myaccount://我的账户
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    // myFragmentBean is only set once a profile response has arrived; before that
                    // the account opens with no price and loads the balance itself.
                    startActivity(new Intent(getActivity(), MyAccountActivity.class)
                            .putExtra("price", myFragmentBean == null ? "" : "" + myFragmentBean.getBalance()));
                } else {
                    delSureDialogView.show();
                }
                break;
            case R.id.iv_right://消息中心
                // Opens the message center with no login check, while rela_message above shows the
                // login dialog to logged-out users.
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog: the positive button hands the fixed customer-service number to
     * callPhone, and the negative button only dismisses the dialog.
     */
    private void showTwo() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog ad = builder
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("拨打电话")
                .setMessage("是否拨打客服电话")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        callPhone("400-000-0000");
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })
                .create();
        ad.show();
    }

    /**
     * 打电话
     */
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number goes into the tel: URI unchanged, hyphens included.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);

    }

}
