/*
 * Shows one unpaged list of recommended items for a single type. onCreateView restores the type
 * from the arguments, binds the views, switches off both pull gestures and sends one request whose
 * JSON body holds only "type". The reply comes back through onNext, which checks the method name,
 * parses it into jingPingBean and either shows the empty view or builds an adapter and a click
 * handler. jingPingBean is shared by onNext and that handler, which looks up the tapped row in it
 * by position.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.adapter.JingPingListAdapter;
import com.brareto.education.api.RecommendCommodityByTypeApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.JingPingBean;
import com.brareto.education.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 精品页
 * */
@SuppressLint("ValidFragment")
public class JingPingFragment extends BaseFragment {

    /**
     * Filled by JingPingFragment_ViewBinding from the inflated layout and set back to null by
     * unbind.
     */
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_rexiao)
    TextView tvRexiao;
    @BindView(R.id.linear_rank)
    LinearLayout linearRank;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    private HttpManager manager;
    private String tag;
    private RecommendCommodityByTypeApi recommendCommodityByTypeApi;
    private Gson gson;
    /**
     * Holds the last parsed reply; the adapter and the click handler both use its list, so
     * positions in one match the other.
     */
    private JingPingBean jingPingBean;
    /**
     * Found with findViewById rather than bound, and made visible only when a reply has no rows.
     */
    private View empty;

    /**
     * tag is sent as the request's "type" field, and it is also handed to the adapter and to the
     * player as "type". It is kept in the arguments too, which onCreateView reads back, so a
     * fragment the system re-creates (no-arg constructor) keeps it.
     */
    public JingPingFragment(String tag) {
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        setArguments(bundle);
    }

    public JingPingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ke_cheng, container, false);
        unbinder = ButterKnife.bind(this, view);
        tag = getArguments().getString("tag");
        empty = view.findViewById(R.id.empty);
        recommendCommodityByTypeApi = new RecommendCommodityByTypeApi();
        gson = new Gson();
        // Both gestures are off because this screen loads its list once and has no paging.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
        // The cast needs the host activity to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("type", tag);
        // For example, tag "3" gives the body {"type":"3"}.
        recommendCommodityByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(recommendCommodityByTypeApi);
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Only replies to this request are handled; other methods passed to onNext are left to the
        // base class.
        if (method.equals(recommendCommodityByTypeApi.getMethod())) {
            jingPingBean = gson.fromJson(resulte, JingPingBean.class);
            // With zero rows the list gets no adapter and no click handler.
            if (jingPingBean.getList().size() == 0) {
                empty.setVisibility(View.VISIBLE);
                return;
            }
            JingPingListAdapter jingPingListAdapter = new JingPingListAdapter(getActivity(), jingPingBean.getList(), tag);
            listview1.setAdapter(jingPingListAdapter);
            listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sends the row id as "rid", the commodity id as "id" and tag as "type"; the
                    // string concatenation turns a null tag into "null".
                    startActivity(new Intent(getActivity(), AliyunPlayerSkinActivity.class).putExtra("rid", jingPingBean.getList().get(position).getId()).putExtra("id", jingPingBean.getList().get(position).getCommodityId()).putExtra("type",""+tag));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }
}
