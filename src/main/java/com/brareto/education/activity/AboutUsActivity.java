/*
 * Shows a web page in a WebView, chosen by the "tag" intent extra. Two fixed tags load fixed
 * pages, and any other tag longer than six characters is loaded as a URL with the "name" extra as
 * the title. After the load call, web() turns on JavaScript and installs a client that keeps
 * followed links in the same WebView. The back key then steps back through that history before
 * leaving the screen, and the left title icon finishes the activity.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;

public class AboutUsActivity extends AppCompatActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        // A tag that matches neither fixed name and is six characters or shorter loads no page and
        // keeps the layout's title. The "about" branch also leaves the title unchanged.
        if (tag.equals("about")) {
            webview.loadUrl("http://h5.example/app/html/info/aboutUs.html");
        } else if (tag.equals("xieyi")) {
            webview.loadUrl("http://h5.example/app/html/info/privacyAgreement.html");
            tvTitleName.setText("用户协议");
        } else if (tag.length() > 6) {//加載網絡地址
            webview.loadUrl(tag);
            tvTitleName.setText(getIntent().getStringExtra("name"));
        }
        web();
    }

    private void web() {
        WebSettings settings = webview.getSettings();
        // 设置支持Js脚本
        settings.setJavaScriptEnabled(true);

        webview.setVerticalScrollBarEnabled(false);
        // 在当前webview中打开链接
        webview.setWebViewClient(new WebViewClient() {
            // Loading the URL in the same view and returning true keeps every followed link inside
            // this WebView instead of passing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only falls through to the default handling, which closes the activity, once the
        // WebView has no earlier page to return to.
        if ((webview.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }
}
