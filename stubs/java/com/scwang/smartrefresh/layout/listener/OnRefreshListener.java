/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.listener.OnRefreshListener):
 * told when the user has pulled the content down far enough to refresh it.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
