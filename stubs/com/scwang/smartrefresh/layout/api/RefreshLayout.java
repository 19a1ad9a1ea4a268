/*
 * Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (no registry serves it): the layout
 * handed to OnRefreshListener.onRefresh and OnLoadmoreListener.onLoadmore, so a listener can
 * close the refresh or load it started.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
