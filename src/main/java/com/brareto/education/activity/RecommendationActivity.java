/*
 * Shows two pages of recommended items in a ViewPager with tabs above it, and the back arrow
 * closes the screen. Each page is a JingPingFragment built with a type argument. The TabLayout
 * takes its tab titles from the pager adapter, so the title array must stay in the same order as
 * the fragment list.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.JingPingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品推荐: the boutique picks, a JingPingFragment for courses and one for audiobooks.
 */
public class RecommendationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> list = new ArrayList<>();
        // "1" is the first page and gets the title "课程"; "2" is the second and gets "听书". A
        // fragment's index in list is the index of its title in the array.
        list.add(new JingPingFragment("1"));
        list.add(new JingPingFragment("2"));
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, new String[]{"课程", "听书"}));
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(viewpager);
    }
}
