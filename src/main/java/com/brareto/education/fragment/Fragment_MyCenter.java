/*
 * Shows the user's profile header, a notice badge and menu rows that open other screens.
 * onCreateView binds views, sends the notice-count and code-module-flag requests, subscribes to
 * the RxBus, and asks for user info when a userid is stored. Each reply comes back through onNext
 * and is matched on its method name. Bus events reload user info, reset the header to its
 * signed-out look, or re-request the notice count. onViewClicked routes taps and gates several
 * rows behind a stored userid, showing showMessage's dialog when none is stored.
 */
package com.brareto.education.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.FaqActivity;
import com.brareto.education.activity.InviteFriendsActivity;
import com.brareto.education.activity.InvoiceManagementActivity;
import com.brareto.education.activity.MyPocketActivity2;
import com.brareto.education.activity.NotificationCenterActivity;
import com.brareto.education.activity.PersonInfoActivity;
import com.brareto.education.activity.RedeemCodeActivity;
import com.brareto.education.activity.SetActivity;
import com.brareto.education.activity.UserLoginActivity;
import com.brareto.education.activity.WatchHistoryActivity2;
import com.brareto.education.api.CodeModuleShowFlagApi;
import com.brareto.education.api.CombinApi;
import com.brareto.education.api.NoticeAmountApi;
import com.brareto.education.api.UserInfoByUserIdApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.CodeBean;
import com.brareto.education.bean.NociBean;
import com.brareto.education.bean.UserInfoBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.CircleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 描述：我的界面
 */

public class Fragment_MyCenter extends BaseFragment {
    BGABadgeTextView ivLeft;
    LinearLayout jianmei;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.linear_mypocket)
    LinearLayout linear_mypocket;
    @BindView(R.id.linear_history)
    LinearLayout linear_history;
    @BindView(R.id.linear_in)
    LinearLayout linear_in;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.linear_set)
    LinearLayout linear_set;
    @BindView(R.id.linear_help)
    LinearLayout linear_help;
    Unbinder unbinder;
    @BindView(R.id.pic_head)
    CircleImageView picHead;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rela_title)
    RelativeLayout rela_title;
    @BindView(R.id.linear_personinfo)
    RelativeLayout linearPersoninfo;
    @BindView(R.id.linear_unonline)
    LinearLayout linearUnonline;
    @BindView(R.id.linear_online)
    LinearLayout linearOnline;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    Subscription rxSubscription;
    /**
     * Built with this fragment as its first argument; the three API objects are sent through it,
     * and onNext matches their replies.
     */
    private HttpManager manager;
    private Gson gson;
    /**
     * The last parsed user info; the personinfo row passes its content on, and the row does
     * nothing while this is null.
     */
    private UserInfoBean userInfoBean;
    private UserInfoByUserIdApi userInfoByUserIdApi;
    @BindView(R.id.liear_redeemcode)
    LinearLayout liearRedeemcode;
    @BindView(R.id.liear_contains)
    LinearLayout liearContains;
    /**
     * These two API objects are kept as fields because onNext compares reply method names with
     * their getMethod(), and a bus event resends noticeAmountApi.
     */
    private CodeModuleShowFlagApi codeModuleShowFlagApi;
    private NociBean nociBean;
    private NoticeAmountApi noticeAmountApi;
    private CombinApi api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycenter, null);
        unbinder = ButterKnife.bind(this, view);
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        ImmersionBar.setTitleBar(getActivity(), rela_title);
        // Both requests go out on every view creation, whether or not a userid is stored.
        noticeAmountApi = new NoticeAmountApi();
        codeModuleShowFlagApi = new CodeModuleShowFlagApi();
        manager.doHttpDeal(noticeAmountApi);
        manager.doHttpDeal(codeModuleShowFlagApi);
        ivLeft = view.findViewById(R.id.iv_left);
        gson = new Gson();
        // The three ifs are not exclusive, and each bus event is checked against all of them.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                // "personre" builds a new user-info request from the userid stored at that moment.
                if (event.getId().equals("personre")) {
                    userInfoByUserIdApi = new UserInfoByUserIdApi();
                    Map map = new HashMap();
                    map.put("userId", String.valueOf(SPUtils.get("userid", "")));
                    userInfoByUserIdApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(userInfoByUserIdApi);
                }
                // "loginout" resets only the header: the login prompt is shown, name and job are
                // hidden, and the default head image returns; userInfoBean keeps its old value.
                if (event.getId().equals("loginout")) {
                    tvLogin.setText("登录/注册");
                    tvLogin.setVisibility(View.VISIBLE);
                    tvMessage.setText("");
                    tvMessage.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    picHead.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.headportrait));

                }
                // "numshuaxing" resends the same noticeAmountApi object.
                if (event.getId().equals("numshuaxing")) {

                    manager.doHttpDeal(noticeAmountApi);
                }
            }
        });

        // User info is requested at start only when a userid is stored; without one the header
        // keeps the layout's default look.
        if (!SPUtils.get("userid", "").equals("")) {

            userInfoByUserIdApi = new UserInfoByUserIdApi();
            Map map = new HashMap();
            map.put("userId", String.valueOf(SPUtils.get("userid", "")));
            userInfoByUserIdApi.setAll(gson.toJson(map));
            manager.doHttpDeal(userInfoByUserIdApi);


        }
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // A reply that comes after onDestroyView has no views to fill.
        if (getView() == null) {
            return;
        }
        // This reply is matched on a literal name, while the other two use the API objects'
        // getMethod().
        if (method.equals("UserInfoByUserIdApi")) {
            userInfoBean = gson.fromJson(resulte, UserInfoBean.class);
            if (userInfoBean.getCode() == 0) {
                // The userid is checked again when the reply arrives, so a reply landing after
                // sign-out leaves the header as it is.
                if (!String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    tvLogin.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                    tvMessage.setVisibility(View.VISIBLE);
                    // A non-null name is also saved under "loginname"; a null name shows a fixed
                    // placeholder and saves nothing.
                    if (userInfoBean.getData().getContent().getName() != null) {
                        SPUtils.put(getActivity(), "loginname", String.valueOf(userInfoBean.getData().getContent().getName()));
                        tvName.setText(String.valueOf(userInfoBean.getData().getContent().getName()));

                    } else {
                        tvName.setText("纯粹同学");
                    }
                    if (userInfoBean.getData().getContent().getJob() != null) {
                        tvMessage.setText(String.valueOf(userInfoBean.getData().getContent().getJob()));
                    } else {
                        tvMessage.setText("尚未填写职位");
                    }
                    // A non-null picture URL is saved under "pichead" and loaded into picHead with
                    // Picasso; a null URL keeps the current image.
                    if (userInfoBean.getData().getContent().getPic_url() != null) {
                        SPUtils.put(getActivity(), "pichead", String.valueOf(userInfoBean.getData().getContent().getPic_url()));
                        Picasso.with(getActivity()).load(String.valueOf(userInfoBean.getData().getContent().getPic_url())).into(picHead);
                    }
                }
            }
        }

        // Only the first content item decides: a status of 0 hides liearContains, and any other
        // value, such as 1, shows it.
        if (method.equals(codeModuleShowFlagApi.getMethod())) {
            CodeBean codeBean = gson.fromJson(resulte, CodeBean.class);
            if (codeBean.getCode() == 0) {
                if (codeBean.getData().getContent().get(0).getStatus() == 0) {
                    liearContains.setVisibility(View.GONE);
                } else {
                    liearContains.setVisibility(View.VISIBLE);
                }
            }
        }

        // The badge compares the stored "num" with the first item's amount: an empty stored value
        // or an equal amount hides it, and a difference shows a dot. For example, stored "5" and
        // amount 7 shows the dot. The stored value must parse as an int, or parseInt throws.
        if (method.equals(noticeAmountApi.getMethod())) {
            nociBean = gson.fromJson(resulte, NociBean.class);
            if (String.valueOf(SPUtils.get("num", "")).equals("")) {
                ivLeft.hiddenBadge();
            } else {
                if (Integer.parseInt(String.valueOf(SPUtils.get("num", ""))) == nociBean.getData().getContent().get(0).getAmount()) {
                    ivLeft.hiddenBadge();
                } else {
                    ivLeft.showCirclePointBadge();

                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the annotated views, so later replies depend on the getView() check in
        // onNext.
        unbinder.unbind();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * One handler for all listed ids, routed by view id; rows not matched by a case do nothing.
     */
    @OnClick({R.id.iv_left, R.id.tv_login, R.id.liear_redeemcode, R.id.linear_set, R.id.linear_help, R.id.tv_right, R.id.linear_mypocket, R.id.linear_person, R.id.linear_personinfo, R.id.linear_history, R.id.linear_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.linear_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.liear_redeemcode:
                // The redeem code, pocket, invoice and history rows all follow this rule: with no
                // stored userid they show the login dialog instead of opening their screen.
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    showMessage();
                } else {
                    startActivity(new Intent(getActivity(), RedeemCodeActivity.class));

                }
                break;
            // With a userid already stored, tapping the login text does nothing.
            case R.id.tv_login:
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class)
                            .putExtra("tag", "userlogin"));
                }
                break;
            case R.id.linear_mypocket:
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    showMessage();
                } else {
                    startActivity(new Intent(getActivity(), MyPocketActivity2.class));

                }

                break;
            case R.id.linear_in:
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    showMessage();
                } else {
                    startActivity(new Intent(getActivity(), InvoiceManagementActivity.class));
                }
                break;
            case R.id.linear_help:
                startActivity(new Intent(getActivity(), FaqActivity.class).putExtra("tag", "help"));
                break;
            // The notification center opens without any sign-in check.
            case R.id.iv_left:
                startActivity(new Intent(getActivity(), NotificationCenterActivity.class));
                break;


            case R.id.linear_history:
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    showMessage();
                } else {
                    startActivity(new Intent(getActivity(), WatchHistoryActivity2.class));
                }

                break;
            case R.id.tv_right:
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.linear_person:
                // ACTION_DIAL opens a dialer with the number filled in and does not place the
                // call; if no app handles it, the catch shows a toast.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    Utils.showTs("没有拨打电话的app");
                }
                break;
            // Signed out opens login. Signed in opens the profile screen only once a user-info
            // reply has set userInfoBean, passing its content as the "bean" extra.
            case R.id.linear_personinfo:
                if (String.valueOf(SPUtils.get("userid", "")).equals("")) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class)
                            .putExtra("tag", "userlogin"));
                } else {
                    if (userInfoBean != null) {
                        startActivity(new Intent(getActivity(), PersonInfoActivity.class)
                                .putExtra("bean", userInfoBean.getData().getContent()));
                    }
                }

                break;


        }
    }

    /**
     * Builds a fresh dialog on each call. The positive button only lets the dialog close, while
     * the negative button opens the login screen with tag "userlogin".
     */
    private void showMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("提醒");

        builder.setMessage("尚未登录，请登录");

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(), UserLoginActivity.class)
                        .putExtra("tag", "userlogin"));
            }
        });

        builder.show();
    }
}
