/*
 * Shows one commodity's title, subtitle and list of audio/video items, with purchase buttons
 * chosen by whether the user has bought it, whether the user is a VIP, and the commodity's own
 * isVip flag. onCreateView rebuilds the commodity, discount and type from the arguments and marks
 * every item playable when the commodity is owned. It then installs a list adapter that shares the
 * item list and a list of clicked indices. Tapping a playable item either posts its position on
 * the RxBus (type "1") or opens AliyunPlayerAudioActivity; tapping any other item opens the buy
 * dialog. The buy, join and VIP buttons open order or membership screens only for a logged-in
 * user.
 */
package com.brareto.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.activity.ConfirmAnOrderActivity;
import com.brareto.education.activity.MemberActivity;
import com.brareto.education.adapter.VideoListAdapter;
import com.brareto.education.bean.VideoListBean;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.BuyDialogView;
import com.brareto.education.view.ListViewForScrollView;
import com.brareto.education.vodplayerview.activity.AliyunPlayerAudioActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-argument constructor also keeps the commodity, the member discount and type in the
 * arguments, which onCreateView reads back, so a fragment the system re-creates (no-arg
 * constructor) shows the same catalogue.
 */
@SuppressLint("ValidFragment")
public class CatalogueFragment extends Fragment {
    private String tag;
    Unbinder unbinder;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    private BuyDialogView buyDialogView;
    private VideoListBean videoListBean;
    private String type;
    private VideoListAdapter videoListAdapter;
    /**
     * Indices of tapped playable items. It starts with 0 and grows by one on each such tap, so an
     * index can repeat. The adapter receives this same list object.
     */
    private List<Integer> lists;

    @SuppressLint("ValidFragment")
    public CatalogueFragment(String tag) {
        this.tag = tag;
    }


    @SuppressLint("ValidFragment")
    public CatalogueFragment(VideoListBean videoListBean, String type) {
        this.videoListBean = videoListBean;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putParcelable("commodity", videoListBean.getCommodity());
        bundle.putDouble("memberDiscount", videoListBean.getMemberDiscount());
        bundle.putString("type", type);
        setArguments(bundle);
    }

    public CatalogueFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalogue, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new bean is built from the arguments instead of using the constructor's fields, so
        // only the commodity and the member discount carry over from the bean passed in.
        videoListBean = new VideoListBean();
        videoListBean.setCommodity((VideoListBean.CommodityBean) getArguments().getParcelable("commodity"));
        videoListBean.setMemberDiscount(getArguments().getDouble("memberDiscount"));
        type = getArguments().getString("type");
        lists = new ArrayList<>();
        // Index 0 counts as tapped from the start, matching the first item, which type "1" also
        // marks as selected below.
        lists.add(0);
        // The dialog gets the same bean and type and is shown whenever a tap lands on an item
        // whose isFree is not 0.
        buyDialogView = new BuyDialogView(getActivity(), true, true);
        buyDialogView.setData(videoListBean, type);
        // Three outcomes follow. Not bought and not VIP shows join and buy. Not bought but VIP
        // either unlocks every item with no buttons, when the commodity's isVip is 1, or shows
        // only the VIP price button. Bought unlocks every item and hides the whole button row.
        if (videoListBean.getCommodity().getUserIsBuy() == 0) {
            if (videoListBean.getCommodity().getUserIsVip() == 0) {
                tvJoin.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.GONE);
                // An isActivity of 1 picks the promotional-price label; any other value picks the
                // buy label. The amount is appended as it is.
                if (videoListBean.getCommodity().getIsActivity() == 1) {
                    tvBuy.setText("促销价   " + videoListBean.getCommodity().getAmount() + "纯点  ");
                } else {
                    tvBuy.setText("购买   " + videoListBean.getCommodity().getAmount() + "纯 点  ");
                }

                if (videoListBean.getCommodity().getIsActivity() == 1) {
                    tvBuy.setText("促销价   " + videoListBean.getCommodity().getAmount() + "纯点");
                } else {
                    tvBuy.setText("购买   " + videoListBean.getCommodity().getAmount() + "纯点");
                }
            } else {
                if (videoListBean.getCommodity().getIsVip() == 1) {
                    setFree(0);
                    tvJoin.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.GONE);
                    tvVip.setVisibility(View.GONE);
                } else {
                    tvJoin.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.GONE);
                    tvVip.setVisibility(View.VISIBLE);
                    if (videoListBean.getCommodity().getIsActivity() == 1) {
                        // The label joins the amount and the member discount. For example, amount
                        // 30 with discount 8.0 reads "促销价   30纯点  |  VIP尊享8.0折", because a double
                        // is appended with its decimal part.
                        tvVip.setText("促销价   " + videoListBean.getCommodity().getAmount() + "纯点  |  VIP尊享" + videoListBean.getMemberDiscount() + "折");
                    } else {
                        tvVip.setText("购买   " + videoListBean.getCommodity().getAmount() + "纯点  |  VIP尊享" + videoListBean.getMemberDiscount() + "折");
                    }
                }
            }
        } else {
            // Every item gets isFree 0, which the click handler treats as playable.
            setFree(0);
            linearContain.setVisibility(View.GONE);
        }

        tvName.setText(videoListBean.getCommodity().getTitle());
        tvDes.setText(videoListBean.getCommodity().getSubtitle());
        // Type "1" marks the first item as selected. This needs a non-empty item list, or get(0)
        // throws.
        if (type.equals("1")) {
            videoListBean.getCommodity().getAudioVideoList().get(0).setIsSelect(1);
        }
        videoListAdapter = new VideoListAdapter(getActivity(), videoListBean.getCommodity().getAudioVideoList(), type, lists);

        listview.setAdapter(videoListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When a player instance with a player view exists, the "destory" event is posted
                // before the tapped item is handled, whether or not that item is playable.
                if (AliyunPlayerAudioActivity.instance != null && AliyunPlayerAudioActivity.instance.mAliyunVodPlayerView != null) {
                    RxBus.getInstance().post(new RxBusEvent("destory", ""));
                }
                if (type.equals("1")) {
                    // isFree 0 means playable here; any other value opens the buy dialog instead.
                    if (videoListBean.getCommodity().getAudioVideoList().get(i).getIsFree() == 0) {
                        lists.add(i);
                        // For type "1" the selection is published as index text, so tapping the
                        // third item posts "2", and no activity is started.
                        RxBus.getInstance().post(new RxBusEvent("position", i + ""));
                        // Clearing every item first leaves exactly one item selected when the
                        // adapter redraws.
                        for (int j = 0; j < videoListBean.getCommodity().getAudioVideoList().size(); j++) {
                            videoListBean.getCommodity().getAudioVideoList().get(j).setIsSelect(0);
                        }
                        videoListBean.getCommodity().getAudioVideoList().get(i).setIsSelect(1);
                        videoListAdapter.notifyDataSetChanged();


                    } else {
                        buyDialogView.show();
                    }

                } else {
                    if (videoListBean.getCommodity().getAudioVideoList().get(i).getIsFree() == 0) {
                        lists.add(i);
                        for (int j = 0; j < videoListBean.getCommodity().getAudioVideoList().size(); j++) {
                            videoListBean.getCommodity().getAudioVideoList().get(j).setIsSelect(0);
                        }
                        videoListBean.getCommodity().getAudioVideoList().get(i).setIsSelect(1);
                        videoListAdapter.notifyDataSetChanged();
                        if (AliyunPlayerAudioActivity.flag==1){
                            // The player receives the whole commodity and the tapped position,
                            // plus the item's id and title turned into strings by appending "".
                            startActivity(new Intent(getActivity(), AliyunPlayerAudioActivity.class).putExtra("bean", videoListBean.getCommodity()).putExtra("position",i)
                                    .putExtra("vid",videoListBean.getCommodity().getAudioVideoList().get(i).getAudioVideoId()+"")
                                    .putExtra("title",videoListBean.getCommodity().getAudioVideoList().get(i).getAudioVideoTitle()+""));
                        }else {
                            startActivity(new Intent(getActivity(), AliyunPlayerAudioActivity.class).putExtra("bean", videoListBean.getCommodity()).putExtra("position",i)
                                    .putExtra("vid",videoListBean.getCommodity().getAudioVideoList().get(i).getAudioVideoId()+"")
                                    .putExtra("title",videoListBean.getCommodity().getAudioVideoList().get(i).getAudioVideoTitle()+""));
                        }

                    } else {
                        buyDialogView.show();
                    }
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Writes the given value into every item's isFree. Called with 0, it makes every item playable
     * for the click handler. It needs a commodity with a non-null item list.
     */
    private void setFree(int i) {//设置收费
        for (int j = 0; j < videoListBean.getCommodity().getAudioVideoList().size(); j++) {
            videoListBean.getCommodity().getAudioVideoList().get(j).setIsFree(i);
        }
    }

    @OnClick({R.id.tv_buy, R.id.tv_join, R.id.tv_vip})
    public void onViewClicked(View view) {
        // tv_buy and tv_vip both open ConfirmAnOrderActivity with the commodity id and the type,
        // and tv_join opens MemberActivity. Each one first requires a non-empty stored userid and
        // otherwise shows the "请先登录" prompt.
        int id = view.getId();
        if (id != R.id.tv_buy) {
            if (id != R.id.tv_join) {
                if (id == R.id.tv_vip) {
                    if (!SPUtils.get("userid", "").toString().equals("")) {
                        startActivity(new Intent(getActivity(), ConfirmAnOrderActivity.class).putExtra("id", videoListBean.getCommodity().getId()).putExtra("type", type));
                    }else {
                        Utils.showTs("请先登录");
                    }
                }
            } else {
                if (!SPUtils.get("userid", "").toString().equals("")) {
                    startActivity(new Intent(getActivity(), MemberActivity.class));
                }else {
                    Utils.showTs("请先登录");
                }
            }
        } else {
            if (!SPUtils.get("userid", "").toString().equals("")) {
                startActivity(new Intent(getActivity(), ConfirmAnOrderActivity.class).putExtra("id", videoListBean.getCommodity().getId()).putExtra("type", type));
            }else {
                Utils.showTs("请先登录");
            }
        }

    }
}
