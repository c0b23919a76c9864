/*
 * Hosts the two favourites lists and an edit toggle that they share over the bus. The toggle's own
 * text holds the state: a tap on "编辑" switches to "完成" and broadcasts edit mode to the fragments.
 * A tap on "完成" only broadcasts leaving edit mode. The text returns to "编辑" solely through the bus
 * subscription, so this screen and the fragments keep one state. The subscription lives from
 * onCreate to onDestroy.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.MyFavoriteFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的收藏: tabs of MyFavoriteFragment, "1" courses and "2" audiobooks. 编辑 posts "visible2" (the
 * fragments' edit mode) and becomes 完成, which posts "gone2"; the fragments' "bianji" (after a
 * delete) and "gone2" (an empty list) set it back to 编辑.
 */
public class MyFavoriteActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBianji;
    /**
     * Held so onDestroy can end the bus subscription.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
        tvBianji = findViewById(R.id.tv_bianji);
        tvBianji.setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        TabLayout tab = findViewById(R.id.tab);
        ViewPager viewpager = findViewById(R.id.viewpager);
        List<Fragment> list = new ArrayList<>();
        list.add(new MyFavoriteFragment("1"));
        list.add(new MyFavoriteFragment("2"));
        // Titles follow list order: the "1" fragment is under "课程", the "2" fragment under "听书".
        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, new String[]{"课程", "听书"}));
        tab.setupWithViewPager(viewpager);
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // This is the only place the text goes back to "编辑", for a "bianji" event or for
                // any "gone2" event, this screen's own included.
                if (rxBusEvent.getId().equals("bianji") || rxBusEvent.getId().equals("gone2")) {
                    tvBianji.setText("编辑");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_bianji:
                // The shown text is the state, so the comparison must match the literal set at 303
                // and 317 exactly.
                if (tvBianji.getText().toString().equals("编辑")) {
                    tvBianji.setText("完成");
                    RxBus.getInstance().post(new RxBusEvent("visible2", ""));
                } else {
                    // The text is left as "完成" here; it changes once the "gone2" event reaches the
                    // subscription above.
                    RxBus.getInstance().post(new RxBusEvent("gone2", ""));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handler from touching tvBianji after the screen is gone.
        subscription.unsubscribe();
    }
}
