/*
 * Lists system notices page by page under two summary rows, one for a user notice and one for an
 * activity notice. When a "userid" is stored, onCreate requests the first page and sends the
 * status-update request, and pull-to-refresh or load-more re-send the page request; otherwise only
 * the empty view shows. onNext routes each response by method name. The status reply posts an
 * RxBus "refresh" event on success, and the page reply appends rows and fills the summaries.
 * Tapping a list row navigates by its jumpType.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.NoticeListAdapter;
import com.brareto.education.api.NoticeApi;
import com.brareto.education.api.UpdateNoticeStatusByUserApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.NoticeBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_jifeng)
    TextView tvJifeng;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rela_contain)
    RelativeLayout relaContain;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.tv_jifeng2)
    TextView tvJifeng2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.rela_contain2)
    RelativeLayout relaContain2;
    @BindView(R.id.iv_url)
    ImageView ivUrl;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Looked up by hand in onCreate and shown instead of the list when no user id is stored.
     */
    private View empty;
    private NoticeApi noticeApi;
    private HttpManager manager;
    private Gson gson;
    /**
     * A 1-based page number shared by the initial load, by refresh (which resets it to 1) and by
     * load-more (which increments it).
     */
    private int page = 1;
    /**
     * The same list object backs noticeListAdapter, so rows appear once it is changed and
     * notifyDataSetChanged is called.
     */
    private List<NoticeBean.SysNoticePageBean.ListBean> lists;
    private UpdateNoticeStatusByUserApi updateNoticeStatusByUserApi;
    private NoticeListAdapter noticeListAdapter;
    private NoticeBean noticeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        empty=findViewById(R.id.empty);
        manager=new HttpManager(this,this);
        gson=new Gson();
        noticeApi=new NoticeApi();
        lists=new ArrayList<>();
        updateNoticeStatusByUserApi=new UpdateNoticeStatusByUserApi();
        // The header and footer give the refresh layout its pull-down and pull-up indicators.
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        noticeListAdapter=new NoticeListAdapter(this,lists);
        listview.setAdapter(noticeListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // jumpType picks the destination. 1 opens the player with the notice id as "rid"
                // and jumpValue as "id", as a course when valueType is 1, else as an audiobook. 2 opens the event page by title and notice id, and 3 opens the detail
                // page by notice id. 4 opens the about screen with picUrl as "tag". Any other
                // value does nothing.
                if (lists.get(position).getJumpType()==1){
                    if (lists.get(position).getValueType()==1){
                        startActivity(new Intent(MessageCenterActivity.this,AliyunPlayerSkinActivity.class).putExtra("rid",lists.get(position).getId()).putExtra("id",lists.get(position).getJumpValue()).putExtra("type","1"));
                    }else {
                        startActivity(new Intent(MessageCenterActivity.this,AliyunPlayerSkinActivity.class).putExtra("rid",lists.get(position).getId()).putExtra("id",lists.get(position).getJumpValue()).putExtra("type","2"));
                    }

                }else if (lists.get(position).getJumpType()==2){
                    startActivity(new Intent(MessageCenterActivity.this,HuoDongActivity.class).putExtra("title",lists.get(position).getTitle()).putExtra("id",lists.get(position).getId()));
                }else if (lists.get(position).getJumpType()==3){
                    startActivity(new Intent(MessageCenterActivity.this,FaXianDetailActivity.class).putExtra("id",lists.get(position).getId()));
                }else if (lists.get(position).getJumpType()==4){
                    startActivity(new Intent(MessageCenterActivity.this,AboutUsActivity.class).putExtra("tag",lists.get(position).getPicUrl()).putExtra("name",lists.get(position).getTitle()));
                }
            }
        });
        // An empty stored "userid" counts as signed out: no listeners are attached and no request
        // is sent.
        if (!SPUtils.get("userid","").toString().equals("")){
            refresh.setVisibility(View.VISIBLE);
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Clearing first and resetting page to 1 means the reply to this request
                    // replaces the list instead of appending to old rows.
                    lists.clear();
                    noticeListAdapter.notifyDataSetChanged();
                    page=1;
                    Map map=new ArrayMap();
                    map.put("page",page);
                    // page goes into the JSON as a number and limit as the string "10", e.g.
                    // {"page":1,"limit":"10","userId":"..."}.
                    map.put("limit","10");
                    map.put("userId",SPUtils.get("userid","").toString());
                    // The pull gestures show their own indicator, so the request's progress
                    // display is switched off. The first load in onCreate leaves it as NoticeApi
                    // sets it.
                    noticeApi.setShowProgress(false);
                    noticeApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(noticeApi);
                }
            });
            refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Asks for the next page, e.g. page 1 to 2 for rows 11 to 20 at ten per page;
                    // onNext appends the reply.
                    page++;
                    Map map=new ArrayMap();
                    map.put("page",page);
                    map.put("limit","10");
                    map.put("userId",SPUtils.get("userid","").toString());
                    noticeApi.setShowProgress(false);
                    noticeApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(noticeApi);
                }
            });
            Map map=new ArrayMap();
            map.put("page",page);
            map.put("limit","10");
            map.put("userId",SPUtils.get("userid","").toString());
            noticeApi.setAll(gson.toJson(map));
            manager.doHttpDeal(noticeApi);
            // A separate request that carries only the userId; onNext checks its reply.
            Map map1=new HashMap();
            map1.put("userId",SPUtils.get("userid","").toString());
            updateNoticeStatusByUserApi.setAll(gson.toJson(map1));
            manager.doHttpDeal(updateNoticeStatusByUserApi);
        }else {
            empty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }

    }
    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(updateNoticeStatusByUserApi.getMethod())){
            JSONObject jsonObject= null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A code of "0" posts an RxBus "refresh" event, which MemberActivity listens for to
            // reload its data.
            if (jsonObject.optString("code").equals("0")){
                RxBus.getInstance().post(new RxBusEvent("refresh",""));
            }
        }
        if (method.equals(noticeApi.getMethod())){
            // Both indicators are stopped whichever gesture started the request, since one handler
            // serves the initial load, refresh and load-more.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            // The reply is parsed whole into NoticeBean, and the page list and both summary
            // notices come from that one object.
            noticeBean=gson.fromJson(resulte,NoticeBean.class);
            // Rows are appended, so paging relies on refresh having cleared the list beforehand.
            lists.addAll(noticeBean.getSysNoticePage().getList());
            noticeListAdapter.notifyDataSetChanged();
            //赋值
            if (noticeBean.getUserNotice().getNoticeTitle()!=null){
                text.setText(noticeBean.getUserNotice().getNoticeTitle());
            }
            tvJifeng.setText(noticeBean.getUserNotice().getNoticeContent());
            tvTime.setText(noticeBean.getUserNotice().getNoticeTime());

            // The activity-notice row is made visible only when the reply includes one.
            if (noticeBean.getActivityNotice()!=null){
                relaContain2.setVisibility(View.VISIBLE);
                text2.setText(noticeBean.getActivityNotice().getTitle());
                tvJifeng2.setText(noticeBean.getActivityNotice().getContent());
                tvTime2.setText(noticeBean.getActivityNotice().getCreateTime());
            }

        }
    }

    @OnClick({R.id.iv_left, R.id.iv_url,R.id.rela_contain, R.id.rela_contain2})
    public void onViewClicked(View view) {
        // Each bound view id maps to one action. InformActivity gets tag "1" for the user-notice
        // row and "2" for the activity-notice row.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_contain:
                startActivity(new Intent(this,InformActivity.class).putExtra("tag","1"));
                break;
            case R.id.rela_contain2:
                startActivity(new Intent(this, InformActivity.class).putExtra("tag", "2"));
                break;
            case R.id.iv_url:
                // Opens the player with no extras, unlike the list rows, which pass rid, id and
                // type.
                startActivity(new Intent(MessageCenterActivity.this, AliyunPlayerSkinActivity.class));
                break;
        }
    }
}
