/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a line of
 * text below the content that SmartRefreshLayout shows while it is pulled up and while it loads more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    /** The text once loading has finished, and when there is no more data; read each time it is shown. */
    public static String REFRESH_FOOTER_FINISH = "加载完成";

    public ClassicsFooter(Context context) {
        super(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        pulling(false, false);
    }

    /** Shown while pulled; ready means letting go now loads more. */
    public void pulling(boolean ready, boolean noMoreData) {
        // With no more data this shows REFRESH_FOOTER_FINISH, where the library's footer shows its
        // own no-more-data text.
        setText(noMoreData ? REFRESH_FOOTER_FINISH : ready ? "释放立即加载" : "上拉加载更多");
    }

    public void loading() {
        setText("正在加载...");
    }

    public void finish(boolean success) {
        setText(success ? REFRESH_FOOTER_FINISH : "加载失败");
    }
}
