/*
 * A two-tab screen: a learning-record fragment and an already-bought fragment in a
 * NoScrollViewPager linked to a TabLayout. A non-null "tag" extra opens on the second tab. The
 * edit button is shown only on the first tab. Its label doubles as its state: each tap flips it
 * and posts a "visible" or "gone" event on RxBus for whatever subscribers listen.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.AlreadyBoughtFragment;
import com.brareto.education.fragment.LearningRecordFragment;
import com.brareto.education.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class XueXiRecoredActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_xi_recored);
        ButterKnife.bind(this);
        infragment();
        // Any non-null value, even an empty string, selects page 1; infragment must run first so
        // the pager has an adapter and the page listener.
        if(getIntent().getStringExtra("tag")!=null){
            viewpager.setCurrentItem(1);
        }
    }

    private void infragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new LearningRecordFragment());
        list.add(new AlreadyBoughtFragment());
        // The title order must match the fragment list: index 0 is the record tab and index 1 is
        // the bought tab.
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, new String[]{"学习记录","已购"});
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        // This is registered before onCreate's setCurrentItem(1), so opening on the second tab
        // also hides the edit button.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(position==1){
                    tvBianji.setVisibility(View.GONE);
                }else{
                    tvBianji.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.iv_left, R.id.tv_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_bianji:
                // The current label decides which event is sent; a label matching neither string
                // makes the tap do nothing.
                if (tvBianji.getText().toString().equals("编辑")) {
                    RxBus.getInstance().post(new RxBusEvent("visible", ""));
                    tvBianji.setText("完成");
                } else if (tvBianji.getText().toString().equals("完成")) {
                    tvBianji.setText("编辑");
                    RxBus.getInstance().post(new RxBusEvent("gone", ""));
                }


                break;
        }
    }


}
