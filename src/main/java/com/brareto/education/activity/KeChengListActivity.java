/*
 * Shows every course, or every audiobook when a "tag" extra is present, split into category tabs.
 * onCreate binds the views, sets the title for the audiobook case and requests the categories.
 * onNext then builds a 全部 page with category 0, followed by one page per category id in the order
 * the answer lists them, and selects the tab given by the "p" extra.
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
import com.brareto.education.api.CommodityClassificationApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.ClassificationBean;
import com.brareto.education.fragment.KeChengListFragment;
import com.brareto.education.fragment.TingShuListFragment;
import com.brareto.education.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部课程, or 全部听书 when the "tag" extra is present: a 全部 tab and one tab per category
 * (CommodityClassificationApi), each a KeChengListFragment or TingShuListFragment of that category
 * (0 for 全部). The "p" extra is the home page's tab position (0 推荐, then the categories), so the
 * same index opens the same category here.
 */
public class KeChengListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private CommodityClassificationApi commodityClassificationApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_list);
        ButterKnife.bind(this);
        // Without "tag" the title keeps the layout's text.
        if (getIntent().hasExtra("tag")) {
            tvTitleName.setText("全部听书");
        }
        commodityClassificationApi = new CommodityClassificationApi();
        manager.doHttpDeal(commodityClassificationApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(commodityClassificationApi.getMethod())) {
            // Pages and titles are built side by side, so index k of one always matches index k of
            // the other.
            List<Fragment> list = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Page 0 uses category 0 for all items, so the k-th category from the answer sits at
            // index k.
            list.add(getIntent().hasExtra("tag") ? new TingShuListFragment(0) : new KeChengListFragment(0));
            titles.add("全部");
            for (ClassificationBean.ListBean category : gson.fromJson(resulte, ClassificationBean.class).getList()) {
                list.add(getIntent().hasExtra("tag") ? new TingShuListFragment(category.getId()) : new KeChengListFragment(category.getId()));
                titles.add(category.getName());
            }
            viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, titles.toArray(new String[0])));
            tab.setupWithViewPager(viewpager);
            if (getIntent().hasExtra("p")) {
                // The "p" extra is read as a String and turned into a number; for example, "2"
                // selects the second category.
                viewpager.setCurrentItem(Integer.valueOf(getIntent().getStringExtra("p")));
            }
        }
    }

    /**
     * Bound to the back arrow; closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
