/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as
 * handed to OnRefreshListener and OnLoadMoreListener. The app calls nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares methods such as finishRefresh and
 * finishLoadMore.
 */
public interface RefreshLayout {
}
