// Stand-in for SmartRefreshLayout 1.x: holds its content; a pull down at the top refreshes, a pull up at
// the bottom (or, with auto load more, a scroll to the end) loads more. A refresh or load more stays
// running until finishRefresh / finishLoadMore ends it; no header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private final int mPullDistance = DensityUtil.dp2px(60);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View content = getChildAt(0);
                if (mEnableAutoLoadMore && content != null && content.canScrollVertically(-1)
                        && !content.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /** Ends a running refresh; the next pull refreshes again. */
    public void finishRefresh() {
        mRefreshing = false;
    }

    /** Ends a running load more; the next pull up loads more again. */
    public void finishLoadMore() {
        mLoading = false;
    }

    /** Starts a refresh as a pull would, once the main looper runs; false while one is running. */
    public boolean autoRefresh() {
        if (mRefreshing || mRefreshListener == null) return false;
        mRefreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    private void loadMore() {
        if (mLoading || mRefreshing || mLoadMoreListener == null) return;
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    /** 1 for a pull down that refreshes, -1 for a pull up that loads more, else 0. */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (dy > mPullDistance && (content == null || !content.canScrollVertically(-1))) return 1;
        if (-dy > mPullDistance && mLoadMoreListener != null && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - mDownY);
            if (pull > 0) autoRefresh();
            else if (pull < 0) loadMore();
        }
        return true;
    }
}
