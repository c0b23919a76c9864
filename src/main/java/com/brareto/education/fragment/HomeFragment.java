/*
 * Sends one CommodityClassificationApi request when the view is created, then builds the tab pages
 * from its reply in onNext. The first page is a RecommendFragment, followed by one
 * ManaGementFragment per category, each paired with a title in a parallel array. The ViewPager
 * gets its adapter only there, so the tabs and pager stay empty until the reply arrives.
 */
package com.brareto.education.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.api.CommodityClassificationApi;
import com.brareto.education.base.BaseFragment;
import com.brareto.education.bean.ClassificationBean;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the recommendation page and one page per commodity category, under a tab bar. The pages
 * are built when the categories arrive.
 */
public class HomeFragment extends BaseFragment {
    private TabLayout tab;
    private ViewPager viewpager;
    private CommodityClassificationApi commodityClassificationApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        tab = view.findViewById(R.id.tab);
        viewpager = view.findViewById(R.id.viewpager);
        commodityClassificationApi = new CommodityClassificationApi();
        commodityClassificationApi.setShowProgress(false);
        // The manager is not stored. The reply comes back to this fragment and is matched by
        // method in onNext.
        new HttpManager(this, (RxAppCompatActivity) getActivity()).doHttpDeal(commodityClassificationApi);
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Replies for any other method are ignored here.
        if (method.equals(commodityClassificationApi.getMethod())) {
            List<ClassificationBean.ListBean> categories = new Gson().fromJson(resulte, ClassificationBean.class).getList();
            List<Fragment> list = new ArrayList<>();
            // The array has one more slot than there are categories, for the recommendation tab at
            // index 0. With 3 categories, titles holds 4 entries and category i sits at i + 1, the
            // same index as its fragment in list.
            String[] titles = new String[categories.size() + 1];
            list.add(new RecommendFragment());
            titles[0] = "推荐";
            // the page's position (1 on) is the category's tab in the course list screen, type its id
            for (int i = 0; i < categories.size(); i++) {
                list.add(new ManaGementFragment(i + 1, categories.get(i).getId()));
                titles[i + 1] = categories.get(i).getName();
            }
            // The child fragment manager is used because the pages are nested in this fragment. A
            // second reply would install a new adapter and rebuild every page.
            viewpager.setAdapter(new TitleFragmentPagerAdapter(getChildFragmentManager(), list, titles));
            // Builds one tab per page of the adapter just set, in the same order as list and
            // titles.
            tab.setupWithViewPager(viewpager);
        }
    }
}
