/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnLoadmoreListener (no registry serves it):
 * told when the list is pulled up at its end, or reaches its end with auto load-more on.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
