/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener):
 * told when the user asks for more at the end of the content.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
