/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshListener (no registry serves it):
 * told when the list is pulled down past the header, or on autoRefresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
