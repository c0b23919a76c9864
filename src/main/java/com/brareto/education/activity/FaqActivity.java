/*
 * Uses one screen for two modes chosen by the tag extra. For "banner" or "sbk" it shows a page in
 * a WebView. For any other tag, or none, it shows common questions loaded from the server. In list
 * mode onCreate sends the request, and onNext fills lvList with the reply's content through the
 * notice adapter, or toasts msg when the code is not zero.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.NotificationCenterListAdapter;
import com.brareto.education.api.FeedBackCommonQuestionApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.bean.AppNotice;
import com.brareto.education.utlis.Utils;

/**
 * 常见问题 (tag "help", and the legacy home's "djs" entry): the common questions, each a title over its
 * answer as the notices are (FeedBackCommonQuestionApi, read as AppNotice). Tag "banner" (extra bean)
 * or "sbk" (extras url and name, the title): that page in a WebView.
 */
public class FaqActivity extends BaseActivity {

    private FeedBackCommonQuestionApi feedBackCommonQuestionApi;
    private ListView lvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        TextView tvTitleName = findViewById(R.id.tv_title_name);
        lvList = findViewById(R.id.lv_list);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String tag = getIntent().getStringExtra("tag");
        // Calling equals on the constant keeps a missing tag (null) from throwing and sends it to
        // the list branch.
        if ("banner".equals(tag) || "sbk".equals(tag)) {
            tvTitleName.setText(getIntent().getStringExtra("name"));
            WebView webView = findViewById(R.id.webview);
            lvList.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // JavaScript is switched on for the loaded page. A plain WebViewClient keeps link taps
            // inside this WebView instead of handing them to another app.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            // The page address comes from the bean extra for "banner" and from the url extra for
            // "sbk". tag cannot be null here, because one of the checks above matched.
            webView.loadUrl(getIntent().getStringExtra(tag.equals("banner") ? "bean" : "url"));
        } else {
            tvTitleName.setText("常见问题");
            feedBackCommonQuestionApi = new FeedBackCommonQuestionApi();
            // The request body is an empty JSON object.
            feedBackCommonQuestionApi.setAll("{}");
            manager.doHttpDeal(feedBackCommonQuestionApi);
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(feedBackCommonQuestionApi.getMethod())) {
            AppNotice questions = gson.fromJson(resulte, AppNotice.class);
            // A code of 0 fills the list. Any other code, for example 1, leaves the list empty and
            // shows the server's msg as a toast.
            if (questions.getCode() == 0) {
                lvList.setAdapter(new NotificationCenterListAdapter(this, questions.getData().getContent()));
            } else {
                Utils.showTs(questions.getMsg());
            }
        }
    }
}
