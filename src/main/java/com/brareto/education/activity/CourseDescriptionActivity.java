/*
 * Requests one course, chosen by the cid extra, through CombinApi. When the reply arrives in
 * onNext, it fills the title, header image, price and description from the reply's data object.
 * The request starts in onCreate. The views are filled only when the reply's code reads "0";
 * otherwise the server's msg is shown as a toast.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程介绍 (extra cid): the course's name, picture, yearly price and description, as the course's
 * lesson list (postOnlineLessonByUserIdAndCourseId) gives them.
 */
public class CourseDescriptionActivity extends BaseActivity {

    private CombinApi api;
    private TextView tvTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_description);
        tvTitleName = findViewById(R.id.tv_title_name);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        api = new CombinApi(this, this);
        Map<String, String> params = new HashMap<>();
        params.put("courseId", getIntent().getStringExtra("cid"));
        api.postOnlineLessonByUserIdAndCourseId(gson.toJson(params));
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // This reply is matched on a fixed method string rather than on an api object's getMethod.
        if (method.equals("postOnlineLessonByUserIdAndCourseId")) {
            JSONObject object;
            // Text that does not parse as JSON is logged and ignored, which leaves the screen
            // unfilled.
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // code is read as text, so a numeric 0 and a string "0" both pass. Any other code, or
            // a missing one, shows msg and stops.
            if (!object.optString("code").equals("0")) {
                Utils.showTs(object.optString("msg"));
                return;
            }
            JSONObject data = object.optJSONObject("data");
            // A coursePrice of 199 shows as ￥199元/年 in tv_price.
            tvTitleName.setText(data.optString("courseName"));
            // Picasso fetches the picture in the background and sets it on iv_head once it has
            // loaded.
            Picasso.with(this).load(data.optString("buyCoursePic")).into((ImageView) findViewById(R.id.iv_head));
            ((TextView) findViewById(R.id.tv_price)).setText("￥" + data.optString("coursePrice") + "元/年");
            ((TextView) findViewById(R.id.tv_des)).setText(data.optString("courseDesc"));
        }
    }
}
