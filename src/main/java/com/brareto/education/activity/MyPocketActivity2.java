/*
 * Shows the saved lessons in two tabs on a NoSrcollViewPage joined to a TabLayout, with a back
 * button that closes the screen. It loads nothing itself: each fragment fetches its own list.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.Fragment_MyPocketForFree;
import com.brareto.education.fragment.Fragment_MyPocketForUnfree;
import com.brareto.education.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 (legacy): the saved lessons in two tabs, as WatchHistoryActivity2 shows the history.
 */
public class MyPocketActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pocket2);
        ((TextView) findViewById(R.id.tv_title_name)).setText("我的收藏");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        List<Fragment> mListFragment = new ArrayList<>();
        // List order sets tab order, so this fragment sits under "精选课程" and the next under "免费试看".
        mListFragment.add(new Fragment_MyPocketForUnfree());
        mListFragment.add(new Fragment_MyPocketForFree());
        NoSrcollViewPage viewpager = findViewById(R.id.viewpager);
        // Titles are taken by index, so the array must match the fragment list in length and
        // order.
        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), mListFragment,
                new String[]{"精选课程", "免费试看"}));
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(viewpager);
    }
}
