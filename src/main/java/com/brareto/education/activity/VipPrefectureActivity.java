/*
 * Shows the VIP area: a list of lessons and a list of books, plus a button whose label reflects
 * the user's VIP status. onCreate always requests the commodity list, and requests VIP status only
 * when a user id is stored. Both replies come back through onNext, which tells them apart by
 * comparing the method name with each api's getMethod(). The parsed commodity reply is kept in
 * vipPrefectureBean, which backs both adapters and is what the item-click handlers index into when
 * they open the player. Header taps are routed through onViewClicked.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.adapter.ReListAdapter2;
import com.brareto.education.adapter.VipListAdapter;
import com.brareto.education.api.VipCommodityListApi;
import com.brareto.education.api.VipStatusByUserIdApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.VipPrefectureBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPrefectureActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.listview1)
    ListViewForScrollView listview1;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    @BindView(R.id.tv_kaitong)
    TextView tvKaitong;
    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.tv_tingshu)
    TextView tvTingshu;
    @BindView(R.id.rela_tingshu)
    RelativeLayout relaTingshu;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.rela_kecheng)
    RelativeLayout relaKecheng;
    private HttpManager manager;
    private VipCommodityListApi vipCommodityListApi;
    private VipStatusByUserIdApi vipStatusByUserIdApi;
    private VipPrefectureBean vipPrefectureBean;
    private VipListAdapter vipListAdapter;
    private ReListAdapter2 reListAdapter2;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_prefecture);
        ButterKnife.bind(this);
        // The activity is passed in both roles; replies are handed back to onNext below along with
        // the method name of the request that produced them.
        manager = new HttpManager(this, this);
        vipCommodityListApi = new VipCommodityListApi();
        vipStatusByUserIdApi = new VipStatusByUserIdApi();
        gson = new Gson();
        // The commodity list is requested for every visitor, whether logged in or not.
        manager.doHttpDeal(vipCommodityListApi);
        // An empty stored userid means nobody is logged in; the status request is skipped and
        // tvKaitong keeps the text from the layout.
        if (!SPUtils.get("userid", "").toString().equals("")) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.get("userid", "").toString());
            // The request body is a one-key JSON object, e.g. a stored id of 42 gives
            // {"userId":"42"}.
            vipStatusByUserIdApi.setAll(gson.toJson(map));
            manager.doHttpDeal(vipStatusByUserIdApi);
        }

        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the lesson list, which relies on
                // VipListAdapter showing that list in the same order; type "1" marks a lesson for
                // the player.
                startActivity(new Intent(VipPrefectureActivity.this, AliyunPlayerSkinActivity.class).putExtra("rid", vipPrefectureBean.getLessonList().get(position).getId()).putExtra("id", vipPrefectureBean.getLessonList().get(position).getCommodityId()).putExtra("type","1"));
            }
        });
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the lesson list, but the book list is read and type "2" is passed.
                startActivity(new Intent(VipPrefectureActivity.this, AliyunPlayerSkinActivity.class).putExtra("rid", vipPrefectureBean.getBookList().get(position).getId()).putExtra("id",vipPrefectureBean.getBookList().get(position).getCommodityId()).putExtra("type","2"));
            }
        });
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // If parsing fails, object stays null, and the null check below leaves the label
        // unchanged.
        JSONObject object = null;
        if (method.equals(vipStatusByUserIdApi.getMethod())) {

            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only a code of "0" counts as success; optString yields "" for a missing key, so any
            // isVip other than "0", including a missing one, selects the renewal label.
            if (object != null && object.optString("code").equals("0")) {
                if (object.optString("isVip").equals("0")) {//是否为VIP，0：不是

                    tvKaitong.setText("立即开通");
                } else {
                    tvKaitong.setText("立即续费");

                }
            }
        }

        // This is a separate check rather than an else, so each reply is matched against both
        // methods independently.
        if (method.equals(vipCommodityListApi.getMethod())) {
            // One parsed bean feeds both adapters and both click handlers, so it is replaced as a
            // whole on each reply.
            vipPrefectureBean = gson.fromJson(resulte, VipPrefectureBean.class);

            vipListAdapter = new VipListAdapter(this, vipPrefectureBean.getLessonList());
            listview1.setAdapter(vipListAdapter);
            // An empty section hides its whole header block, not only the list; the adapter is
            // still attached, with no rows.
            if (vipPrefectureBean.getLessonList().size() == 0) {
                relaKecheng.setVisibility(View.GONE);
            }
            if (vipPrefectureBean.getBookList().size() == 0) {
                relaTingshu.setVisibility(View.GONE);
            }
            reListAdapter2 = new ReListAdapter2(this, vipPrefectureBean.getBookList());
            listview2.setAdapter(reListAdapter2);
        }
    }


    @OnClick({R.id.iv_left, R.id.tv_kaitong, R.id.tv_kecheng, R.id.tv_tingshu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_kaitong://立即开通
                // The login check is the same as in onCreate: without a stored id, a toast is
                // shown instead of opening MemberActivity.
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(VipPrefectureActivity.this, MemberActivity.class));
                } else {
                    Utils.showTs("未登录");
                }
                break;
            case R.id.tv_kecheng://课程
                startActivity(new Intent(VipPrefectureActivity.this, VipFreeActivity.class));
                break;
            case R.id.tv_tingshu://听书
                // Both entries open VipFreeActivity; the book entry differs only in carrying a
                // "tag" extra, which here is an empty string, while the course entry carries none.
                startActivity(new Intent(VipPrefectureActivity.this, VipFreeActivity.class).putExtra("tag", ""));
                break;
        }
    }

}
