/*
 * Shows two pages of VipFreeListFragment, one created with "1" and one with "2", under the tabs
 * "课程" and "听书" in a pager that cannot be swiped by hand. onCreate binds the layout, builds the
 * adapter, links the tabs and may preselect the second tab. The back icon closes the screen.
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
import com.brareto.education.fragment.VipFreeListFragment;
import com.brareto.education.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class VipFreeActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_free);
        ButterKnife.bind(this);
        infragment();
    }

    private void infragment() {
        List<Fragment> list = new ArrayList<>();
        // The order of the fragments must match the order of the title array, and index 1 is the
        // page that the "tag" extra selects.
        list.add(new VipFreeListFragment("1"));
        list.add(new VipFreeListFragment("2"));


        TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, new String[]{"课程", "听书"});
        viewpager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewpager);
        // The VIP zone's 听书 entry sets "tag" and opens on the 听书 tab.
        if (getIntent().hasExtra("tag")) {
            viewpager.setCurrentItem(1);
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
