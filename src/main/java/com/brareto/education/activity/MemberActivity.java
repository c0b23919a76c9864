/*
 * Shows the user's membership status and the list of membership plans. onCreate sends a user-data
 * request keyed by the stored "id". onNext routes each response by its method name: the user-data
 * reply fills the avatar, nickname and VIP expiry, records tag, then asks for the plan list. The
 * plan reply builds a MemberListAdapter with that tag and makes each row open CheckstandActivity.
 * An RxBus "refresh" event re-sends both requests, and onDestroy ends that subscription.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.MemberListAdapter;
import com.brareto.education.api.QueryMySynDataApi;
import com.brareto.education.api.VipConfigListApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.MemberBean;
import com.brareto.education.bean.MyFragmentBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.CircleImageView;
import com.brareto.education.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.vip_image)
    ImageView vipImage;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private QueryMySynDataApi queryMySynDataApi;
    private Gson gson;
    private HttpManager manager;
    private MyFragmentBean myFragmentBean;
    /**
     * Set to "1" for a VIP user and "2" otherwise, then handed to the plan list adapter.
     */
    private String tag;
    private MemberBean memberBean;
    private VipConfigListApi vipConfigListApi;
    private MemberListAdapter memberListAdapter;
    /**
     * Kept so onDestroy can unsubscribe from the RxBus events opened in onCreate.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        queryMySynDataApi = new QueryMySynDataApi();
        gson = new Gson();
        vipConfigListApi = new VipConfigListApi();
        manager = new HttpManager(this, this);
        Map map = new HashMap();
        // The stored id is parsed to an Integer so the JSON body carries a number, e.g.
        // {"userId":42}; it must be numeric text for that parse to succeed.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        queryMySynDataApi.setAll(gson.toJson(map));
        manager.doHttpDeal(queryMySynDataApi);
        //实时更新
        subscription= RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // Only events whose id is "refresh" trigger a reload, and this one re-sends the
                // user-data request and the plan list request together.
                if (rxBusEvent.getId().equals("refresh")){
                    Map map = new HashMap();
                    map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
                    queryMySynDataApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(queryMySynDataApi);
                    manager.doHttpDeal(vipConfigListApi);

                }
            }
        });

    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Both API objects are fields, so comparing their method names tells which request this
        // response answers.
        if (method.equals(queryMySynDataApi.getMethod())) {
            myFragmentBean = gson.fromJson(resulte, MyFragmentBean.class);
            Picasso.with(this).load(myFragmentBean.getPicUrl()).into(image);
            // A vipFlag of 1 marks a current member; any other value takes the non-member branch.
            if (myFragmentBean.getVipFlag() == 1) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.vip_member);
                tvDes.setText("有效期至："+myFragmentBean.getVipExpirationTime().toString());
                text.setText(myFragmentBean.getNickName());
                tag = "1";
            } else {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.vip_member2);
                tvDes.setText("尚未开通会员");
                text.setText(myFragmentBean.getNickName());
                tag = "2";
            }

            // Requesting the plans only after tag is set means the adapter built below gets this
            // user's tag on the first load.
            manager.doHttpDeal(vipConfigListApi);
        }

        if (method.equals(vipConfigListApi.getMethod())) {
            memberBean = gson.fromJson(resulte, MemberBean.class);
            memberListAdapter = new MemberListAdapter(this, memberBean.getVipConfigList(), tag);
            listview.setAdapter(memberListAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position indexes the same list given to the adapter. The id is
                    // concatenated with "" so it is passed as a String extra next to tag "2".
                    startActivity(new Intent(MemberActivity.this, CheckstandActivity.class).putExtra("tag", "2").putExtra("id", memberBean.getVipConfigList().get(position).getId()+""));
                }
            });
        }


    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when the subscription is still live.
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
