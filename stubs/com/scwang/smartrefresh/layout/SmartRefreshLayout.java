/*
 * Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout (no registry serves it): a layout
 * around one scrolling content view (a RecyclerView, a ListView...). Pulling the content down
 * when it is at its top refreshes (OnRefreshListener), pulling it up at its end loads more
 * (OnLoadmoreListener, once one is set); with auto load-more on (the default) reaching the end
 * by scrolling loads more too. A header or footer line shows while refreshing or loading, until
 * finishRefresh or finishLoadmore. With the disable-content settings on, the content takes no
 * touch while that runs. A FunGameBattleCityHeader child in XML serves as the header.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.FunGameBattleCityHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableAutoLoadmore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mRefreshing;
    private boolean mLoading;

    private View mContent;
    private TextView mHeader;
    private TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private final RecyclerView.OnScrollListener mListWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolled();
        }
    };
    private int mDrag = DRAG_NONE;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            scrolled();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FunGameBattleCityHeader && mHeader == null) {
                mHeader = (TextView) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new TextView(getContext());
            addView(mHeader);
        }
        mHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerDistance, Gravity.TOP));
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setVisibility(GONE);
        mFooter = new TextView(getContext());
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerDistance, Gravity.BOTTOM));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(mListWatcher);
        } else {
            getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).removeOnScrollListener(mListWatcher);
        } else {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        }
        super.onDetachedFromWindow();
    }

    /** Auto load-more: the content was scrolled to its end. */
    private void scrolled() {
        if (mEnableAutoLoadmore && mLoadmoreListener != null && mContent != null
                && !mRefreshing && !mLoading
                && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
            startLoadmore();
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    /** Refreshes as if pulled: shows the header and tells the refresh listener. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        // In this stub, autoRefresh posts startRefresh to run once the current call is done and
        // simply shows the header, without the library's animated pull-down; it answers false
        // while a refresh or load is already running.
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header is hidden here at once, while the library animates it closed.
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private void startRefresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        mHeader.bringToFront();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (mRefreshing || mLoading || mLoadmoreListener == null) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        mFooter.bringToFront();
        mLoadmoreListener.onLoadmore(this);
    }

    private boolean contentLocked() {
        return (mRefreshing && mDisableContentWhenRefresh) || (mLoading && mDisableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentLocked()) {
            return true;
        }
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !mContent.canScrollVertically(-1)) {
                    mDrag = DRAG_DOWN;
                    return true;
                }
                if (dy < -mTouchSlop && mLoadmoreListener != null && !mContent.canScrollVertically(1)) {
                    mDrag = DRAG_UP;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentLocked()) {
            return true;
        }
        if (mContent == null) {
            return super.onTouchEvent(ev);
        }
        float pulled = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    if (pulled * 2 > mTouchSlop && !mContent.canScrollVertically(-1)) {
                        mDrag = DRAG_DOWN;
                    } else if (pulled * 2 < -mTouchSlop && mLoadmoreListener != null && !mContent.canScrollVertically(1)) {
                        mDrag = DRAG_UP;
                    }
                }
                if (mDrag == DRAG_DOWN) {
                    mContent.setTranslationY(Math.max(0, pulled));
                    mHeader.setText(pulled >= mTriggerDistance ? "释放立即刷新" : "下拉刷新");
                    mHeader.setVisibility(VISIBLE);
                    mHeader.bringToFront();
                } else if (mDrag == DRAG_UP) {
                    mContent.setTranslationY(Math.min(0, pulled));
                    mFooter.setText(-pulled >= mTriggerDistance ? "释放立即加载" : "上拉加载更多");
                    mFooter.setVisibility(VISIBLE);
                    mFooter.bringToFront();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, this stub snaps the content back at once, with no rebound animation
                // like the library's, and leaves no room for the header while the refresh runs.
                mContent.setTranslationY(0);
                int drag = mDrag;
                mDrag = DRAG_NONE;
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(pulled) >= mTriggerDistance;
                if (drag == DRAG_DOWN) {
                    mHeader.setVisibility(GONE);
                    if (far) {
                        startRefresh();
                    }
                } else if (drag == DRAG_UP) {
                    mFooter.setVisibility(GONE);
                    if (far) {
                        startLoadmore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
