/*
 * Shows one promotion: a header with its picture and text, above two tabs of its items. onCreate
 * reads the "id" extra and builds one KeChengFragment for type "1" and one for "2", titled 课程 and
 * 听书. It then asks ActivityByActivityIdApi for the promotion, and onNext fills the header from the
 * "activity" object of the answer.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.TitleFragmentPagerAdapter;
import com.brareto.education.api.ActivityByActivityIdApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.KeChengFragment;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A promotion (extras title, id): its picture, description and dates (ActivityByActivityIdApi)
 * over its courses and audiobooks, a KeChengFragment each.
 */
public class HuoDongActivity extends BaseActivity {

    private ActivityByActivityIdApi activityByActivityIdApi;
    private ImageView ivIm;
    private TextView tvDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong);
        ((TextView) findViewById(R.id.tv_title_name)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivIm = findViewById(R.id.iv_im);
        tvDes = findViewById(R.id.tv_des);
        // A missing id extra becomes 0, and the same id goes to both fragments and to the request.
        int id = getIntent().getIntExtra("id", 0);
        List<Fragment> list = new ArrayList<>();
        // The second argument picks the tab's content, "1" then "2", matching the order of the
        // titles below.
        list.add(new KeChengFragment(id, "1"));
        list.add(new KeChengFragment(id, "2"));
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager(), list, new String[]{"课程", "听书"}));
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(viewpager);
        activityByActivityIdApi = new ActivityByActivityIdApi();
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", id);
        activityByActivityIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(activityByActivityIdApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(activityByActivityIdApi.getMethod())) {
            // The answer is parsed into a Gson JsonObject tree, and getAsJsonObject returns null
            // when the "activity" key is absent.
            JsonObject activity = gson.fromJson(resulte, JsonObject.class).getAsJsonObject("activity");
            // An unknown promotion answers no activity and leaves the header empty.
            if (activity != null) {
                Picasso.with(this).load(activity.get("imgUrl").getAsString()).fit().into(ivIm);
                // The text is the content, a line break, then the start and end times joined by 至,
                // e.g. "…\nA 至 B".
                tvDes.setText(activity.get("content").getAsString() + "\n" + activity.get("startTime").getAsString()
                        + " 至 " + activity.get("endTime").getAsString());
            }
        }
    }
}
