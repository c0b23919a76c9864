/*
 * Shows watch history as two tabs in a paging view, the first backed by Fragment_ForHistoryUnfree
 * and the second by Fragment_ForHistoryfree. onCreate inflates the layout, binds the views, sets
 * the title text and then calls infragment to build the pager. The tab strip is tied to the pager,
 * so choosing a tab changes the page.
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
import com.brareto.education.adapter.MyPocketListAdapter;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.MyPocketBean;
import com.brareto.education.fragment.Fragment_ForHistoryUnfree;
import com.brareto.education.fragment.Fragment_ForHistoryfree;
import com.brareto.education.view.NoSrcollViewPage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryActivity2 extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoSrcollViewPage viewpager;

    private CombinApi api;
    private Gson gson;
    private MyPocketBean bean;

    private List<String> list;
    private MyPocketListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pocket2);
        ButterKnife.bind(this);

        tvTitleName.setText("历史记录");

        infragment();

    }

    /**
     * The fragment list and the title array are paired by index, so their order decides which
     * fragment sits under which tab; a new tab needs an entry in both.
     */
    private void infragment() {


        List<Fragment> mListFragment = new ArrayList<>();
        mListFragment.add(new Fragment_ForHistoryUnfree());
        mListFragment.add(new Fragment_ForHistoryfree());

        TitleFragmentPagerAdapter titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(
                getSupportFragmentManager(), mListFragment, new String[]{"精选课程", "免费试看"});
        viewpager.setAdapter(titleFragmentPagerAdapter);

        // Runs after setAdapter so the tabs are built from the adapter already on the pager.
        tab.setupWithViewPager(viewpager);

    }


    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
