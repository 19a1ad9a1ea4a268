/*
 * Gives a RecyclerView a linear or grid layout manager, turns nested scrolling on or off, and can
 * add one of two item decorations: a solid divider after each item, or even spacing between grid
 * cells. A single lazily created instance comes from the static getter, and it holds no state, so
 * one instance serves any number of lists. Each initializer adds a new decoration on every call,
 * so calling one twice on the same RecyclerView makes the offsets add up.
 */
package appUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 初始化: 线性/网格布局管理器, 分割线和间距
 */
public class RecylerViewSupporInit {

    private static RecylerViewSupporInit recylerViewSupporInit;

    private RecylerViewSupporInit() {
    }

    public static RecylerViewSupporInit getRecylerViewSupporInit() {
        if (recylerViewSupporInit == null) {
            recylerViewSupporInit = new RecylerViewSupporInit();
        }
        return recylerViewSupporInit;
    }

    public void initLinearLayoutManager(RecyclerView recyclerView, Context context, int orientation, boolean nestedScrolling) {
        // reverseLayout is false, so items run from the top or the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, orientation, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(nestedScrolling);
    }

    /**
     * 带分割线: dividerHeight 为分割线粗细(px), dividerColor 为颜色
     */
    public void initLinearLayoutManager(RecyclerView recyclerView, Context context, int orientation, boolean nestedScrolling, int dividerHeight, int dividerColor) {
        initLinearLayoutManager(recyclerView, context, orientation, nestedScrolling);
        recyclerView.addItemDecoration(new DividerItemDecoration(orientation, dividerHeight, dividerColor));
    }

    /**
     * 网格: spacing 为格子间距(px), includeEdge 为外边缘是否也留间距
     */
    public void initGridLayoutManager(RecyclerView recyclerView, Context context, int spanCount, int orientation, boolean nestedScrolling, int spacing, boolean includeEdge) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, orientation, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(nestedScrolling);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    /**
     * Reserves dividerHeight pixels after every item, including the last one: at the bottom in
     * vertical lists and at the right in horizontal ones. It then paints that gap in dividerColor.
     */
    private static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int orientation;
        private int dividerHeight;
        private Paint paint;

        DividerItemDecoration(int orientation, int dividerHeight, int dividerColor) {
            this.orientation = orientation;
            this.dividerHeight = dividerHeight;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(dividerColor);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Any orientation value other than VERTICAL is treated as horizontal, both here and in
            // onDraw.
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, dividerHeight);
            } else {
                outRect.set(0, 0, dividerHeight, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // The divider starts just past the child's bottom margin, where the reserved
                    // gap begins, and spans the parent's width inside its padding.
                    int top = child.getBottom() + params.bottomMargin;
                    c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
                } else {
                    int left = child.getRight() + params.rightMargin;
                    c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
                }
            }
        }
    }

    /**
     * Splits spacing among the columns so that every cell loses the same width in total and
     * neighbouring offsets add up to exactly spacing.
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view without an adapter position gets no offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                return;
            }
            // Assumes every item spans one cell and rows fill from position 0: with spanCount 3,
            // position 7 is in column 1 and, at 7 >= 3, not in the first row.
            int column = position % spanCount;
            if (includeEdge) {
                // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10,
                // 20/20 and 10/30: 30 px between cells and at both outer edges. When spacing is
                // not a multiple of spanCount, integer division can make cells differ by a pixel.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top gap, and every row gets a bottom one, so rows are
                // spacing apart with spacing above and below the whole grid.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // With spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0: 30 px
                // between cells and none at the outer edges.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row from the second one on gets a top gap, so rows are spacing apart with
                // no gap above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
