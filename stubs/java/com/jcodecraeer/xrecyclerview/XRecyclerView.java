// Stand-in for XRecyclerView: the adapter is wrapped with a refresh header row (position 0) and a
// load-more footer row. A pull down at the top (or refresh()) refreshes; a scroll that stops at the end
// loads more. Both show a plain ProgressBar while running; every progress style looks the same.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 300001;
    private static final int TYPE_FOOTER = 300002;
    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadMoreComplete();
        mLoadingMoreEnabled = enabled;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        if (!mRefreshing) return;
        mRefreshing = false;
        getAdapter().notifyItemChanged(0);
    }

    public void loadMoreComplete() {
        if (!mLoadingMore) return;
        mLoadingMore = false;
        getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN || mDownY < 0) mDownY = e.getRawY();
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dy = e.getRawY() - mDownY;
            mDownY = -1;
            if (e.getActionMasked() == MotionEvent.ACTION_UP && dy > getResources().getDisplayMetrics().density * 60
                    && !canScrollVertically(-1)) {
                refresh();
            }
        }
        return super.onTouchEvent(e);
    }

    /** Starts a refresh as a pull down at the top does. */
    public void refresh() {
        if (mRefreshing || mLoadingListener == null) return;
        mRefreshing = true;
        getAdapter().notifyItemChanged(0);
        mLoadingListener.onRefresh();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled || mLoadingMore || mRefreshing)
            return;
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager since it extends one, can load more
        // here. A StaggeredGridLayoutManager never does, although the real view handles it too.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            mLoadingMore = true;
            getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
            mLoadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (mLoadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position > adapter.getItemCount()) return TYPE_FOOTER;
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return new ViewHolder(row) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && position <= adapter.getItemCount()) adapter.onBindViewHolder(holder, position - 1);
            else ((ViewGroup) holder.itemView).getChildAt(0).setVisibility(
                    (position == 0 ? mRefreshing : mLoadingMore) ? VISIBLE : GONE);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
