/*
 * Shows the user's coupons in three tabs, one list fragment per coupon state, and puts each
 * state's count into its tab title. STATES and TITLES are parallel, and their index is also the
 * tab index. The fragments are built once in onCreate and the counts are requested once; onNext
 * then rewrites the three tab titles.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.api.UserCouponStateCountApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.UsableFragment;
import com.brareto.education.utlis.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券: a tab of UsableFragment per state (1 未使用, 2 已使用, 3 已过期), titled with the
 * counts of UserCouponStateCountApi.
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Index i pairs STATES[i] with TITLES[i] and with tab i, so both arrays must keep the same
     * order and length.
     */
    private static final String[] STATES = {"1", "2", "3"};
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};
    private UserCouponStateCountApi userCouponStateCountApi;
    private TabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        userCouponStateCountApi = new UserCouponStateCountApi();
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tab = findViewById(R.id.tab);
        ViewPager viewpager = findViewById(R.id.viewpager);
        List<Fragment> list = new ArrayList<>();
        for (String state : STATES) {
            // One fragment per state, in STATES order, which becomes the tab order.
            list.add(new UsableFragment(state));
        }
        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, TITLES));
        tab.setupWithViewPager(viewpager);
        Map<String, Object> map = new HashMap<>();
        // Needs a numeric id stored under "id", or Integer.valueOf throws.
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        userCouponStateCountApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userCouponStateCountApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(userCouponStateCountApi.getMethod())) {
            JSONObject data;
            try {
                data = new JSONObject(resulte).getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            for (int i = 0; i < STATES.length; i++) {
                // optInt yields 0 for a missing key, so for data {"1":3} the titles read "未使用(3)",
                // "已使用(0)" and "已过期(0)".
                tab.getTabAt(i).setText(TITLES[i] + "(" + data.optInt(STATES[i]) + ")");
            }
        }
    }
}
