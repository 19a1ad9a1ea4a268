/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemLongClickListener (no registry
 * serves it): added with RecyclerView.addOnItemTouchListener, it reports a long press on an item
 * row with the item's position (header rows not counted).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener extends SimpleClickListener {

    @Override
    void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemLongClick(adapter, view, position);
    }

    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
