/*
 * Shows two ranking pages, courses and audiobooks, as fragments in a NoScrollViewPager linked to a
 * TabLayout, and closes on the back arrow.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.KeChengRankFragment;
import com.brareto.education.fragment.TingShuRankFragment;
import com.brareto.education.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity {


    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        ButterKnife.bind(this);
        infragment();
    }

    /**
     * The fragment order must match the title array: index 0 pairs "课程" with KeChengRankFragment
     * and index 1 pairs "听书" with TingShuRankFragment. setupWithViewPager runs after setAdapter,
     * so the tabs are built from the adapter's titles.
     */
    private void infragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new KeChengRankFragment());
        list.add(new TingShuRankFragment());
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, new String[]{"课程", "听书"});
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
    }

    /**
     * Bound only to iv_left, so it needs no View argument to tell sources apart.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
