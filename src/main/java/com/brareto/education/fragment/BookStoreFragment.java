/*
 * Hosts two tabbed child pages, a learning-record page and a bought page, inside a pager, and
 * drives an edit/done text button shown above them. The button's label and visibility are set from
 * three places: RxBus events received while the view exists, the page-change listener, and the
 * button's own clicks, which also post "visible" and "gone" events onto the bus. onCreateView
 * binds the views before it builds the pager and subscribes. onDestroyView unbinds the views and
 * then ends the subscription.
 */
package com.brareto.education.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class BookStoreFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    /**
     * Held so onDestroyView can stop the bus callback, which writes to tvBianji, a field that
     * unbind sets to null.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_store, container, false);
        // Binding has to come first, because infragment and the subscription below both use tab,
        // viewpager and tvBianji.
        unbinder = ButterKnife.bind(this, view);
        infragment();
        // Each event id is checked on its own; an id other than "bianji", "gone" or "visible"
        // changes nothing.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("bianji")) {
                    tvBianji.setText("编辑");
                }
                if (rxBusEvent.getId().equals("gone")) {
                    tvBianji.setVisibility(View.GONE);
                }
                if (rxBusEvent.getId().equals("visible")) {
                    tvBianji.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    private void infragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new LearningRecordFragment());

        list.add(new AlreadyBoughtFragment());
        // The two fragments and the two titles are passed in the same order, so adding a page also
        // needs a title at the same position.
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), list, new String[]{"学习记录","已购"});
        viewpager.setAdapter(adapter);
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps the selected
        // tab and the selected page in step.
        tab.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1, the bought page, always hides the button. Page 0 shows it only when a
                // non-empty userid is stored; otherwise its current visibility is left unchanged.
                if (position == 1) {
                    tvBianji.setVisibility(View.GONE);
                } else {
                    if (!SPUtils.get("userid", "").equals("")){
                        tvBianji.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // After unbind, tvBianji is null, so the bus handler must not run again; the check skips a
        // subscription that has already ended.
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @OnClick(R.id.tv_bianji)
    public void onViewClicked() {
        // The shown text drives a two-state toggle. "编辑" (edit) posts "visible" and becomes "完成"
        // (done). "完成" turns back into "编辑" and posts "gone". Any other text does nothing.
        if (tvBianji.getText().toString().equals("编辑")){
            RxBus.getInstance().post(new RxBusEvent("visible",""));
            tvBianji.setText("完成");
        }else if (tvBianji.getText().toString().equals("完成")){
            tvBianji.setText("编辑");
            RxBus.getInstance().post(new RxBusEvent("gone",""));
            // This fragment's own bus handler also hides tvBianji when "gone" arrives, so the
            // button is set visible again here.
            tvBianji.setVisibility(View.VISIBLE);
        }
    }
}
