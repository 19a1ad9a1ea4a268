/*
 * A header-aware list adapter. Adapter positions are turned into data positions by taking one off
 * when a header is set. The data is kept in its own list. In a grid, the header spans the full
 * row.
 */
package com.bravavio.mile.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部的列表适配器: 设置了头部时第一行是头部(网格里占满一行), 其后是数据行;
 * 子类创建数据行的 ViewHolder, 并按数据里的真实位置绑定
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Always non-null. setDataList copies into it, so later changes to the caller's list do not
     * show until it is passed in again.
     */
    private List<T> mDatas = new ArrayList<>();
    private View mHeaderView;

    abstract RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType);

    /**
     * RealPosition is the index into the data list, already shifted past the header.
     */
    abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    public void setHeaderView(View headerView) {
        // Redraws everything, because a header added or removed shifts every data row by one.
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setDataList(List<T> datas) {
        mDatas.clear();
        // A null list clears all rows instead of throwing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses never see TYPE_HEADER while a header is set, so createMyViewHolder only
        // builds data rows.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        return createMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header view comes ready-made, so there is nothing to bind.
            return;
        }
        // For example, with a header, adapter position 3 maps to data index 2. Without one it maps
        // to 3.
        int realPosition = mHeaderView == null ? position : position - 1;
        onBind(holder, realPosition, mDatas.get(realPosition));
    }

    @Override
    public int getItemCount() {
        // The header takes one extra row, so 5 data items with a header make 6 rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grids get a span lookup; linear lists need none. With span count 3, the header
        // spans all 3 columns and each data cell takes 1. The lookup calls getItemViewType each
        // time, so a header set after attaching is still handled.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
