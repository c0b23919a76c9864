/*
 * Requests the notice list once in onCreate and handles the reply in onNext, which receives each
 * response together with the name of the call that produced it and acts only on "postAppNotice". A
 * reply with code 0 is parsed into AppNotice. Its content list drives both the empty-state layout
 * and the list adapter, and its size is saved and announced. Any other code shows the reply's
 * message as a toast. The back arrow only finishes the screen.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.adapter.NotificationCenterListAdapter;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.AppNotice;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.google.gson.Gson;

import java.util.List;

/**
 * 通知中心: the notification list. Every notice in the latest response is shown, and the count is
 * published for other screens.
 */
public class NotificationCenterActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private List<String> list;
    private CombinApi api;
    private Gson gson;
    /**
     * Holds the last parsed reply; each postAppNotice reply replaces it.
     */
    private AppNotice appNotice;
    private NotificationCenterListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        ButterKnife.bind(this);

        api = new CombinApi(this, this);
        gson = new Gson();

        // Sent once per creation; this screen has no reload path.
        api.postAppNotice();

    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);

        if (method.equals("postAppNotice")) {
            appNotice = gson.fromJson(resulte, AppNotice.class);

            if (appNotice.getCode() == 0) {

                // linearEmpty is hidden only when there is at least one notice; with zero notices
                // its visibility is left as it was.
                if(appNotice.getData().getContent().size()==0){


                }else{

                    linearEmpty.setVisibility(View.GONE);
                }


                // The count is stored as a string, so five notices store "5" under "num". The
                // "numshuaxing" event is posted only after this write.
                SPUtils.put(this, "num", ""+appNotice.getData().getContent().size());
                RxBus.getInstance().post(new RxBusEvent("numshuaxing",""));
                adapter = new NotificationCenterListAdapter(this, appNotice.getData().getContent());
                lvList.setAdapter(adapter);
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                    }
                });


            } else {

                Utils.showTs(appNotice.getMsg());
            }


        }

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();

    }
}
