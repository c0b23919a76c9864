/*
 * Shows a tab strip over a pager that cannot be swiped by hand. In onCreate the layout is bound
 * and then infragment builds a TitleFragmentPagerAdapter with a fragment list and three tab
 * titles. The pager is then tied to the TabLayout so the tabs switch pages.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.view.NoScrollViewPager;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        infragment();
    }

    private void infragment() {
        ArrayList<Fragment> listfragment = new ArrayList<>();

        TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), listfragment, new String[]{"目录", "简介", "评价"});
        viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager must run after setAdapter, because the tabs are built from the
        // adapter the pager already has.
        tab.setupWithViewPager(viewpager);
    }
}
