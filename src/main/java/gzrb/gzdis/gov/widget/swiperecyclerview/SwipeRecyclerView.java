/*
 * Builds in code a SwipeRefreshLayout that holds a vertical LinearLayout, with a RecyclerView
 * above a footer, and drives one OnLoadListener. Pulling down calls onRefresh, and scrolling down
 * to the end calls onLoadMore. loadingMore blocks further load-more calls until the caller ends
 * the load with complete, stopLoadingMore or onNoMore. onNoMore also turns load-more off until
 * setLoadMoreEnable(true) is called. The footer shows loading text while loading more, shows the
 * given message after onNoMore, and is hidden otherwise.
 */
package gzrb.gzdis.gov.widget.swiperecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import gzrb.gzdis.gov.widget.swiperecyclerview.footerView.BaseFooterView;

/**
 * 下拉刷新(SwipeRefreshLayout)加滑到底部自动加载更多的列表，底部显示加载状态
 */
public class SwipeRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final BaseFooterView footerView;
    private OnLoadListener onLoadListener;
    private boolean loadMoreEnable = true;
    /**
     * Set only by the scroll listener and cleared by stopLoadingMore, complete and onNoMore; while
     * true, reaching the end does not call onLoadMore again.
     */
    private boolean loadingMore;

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        footerView = new BaseFooterView(context);
        // A height of 0 with weight 1 gives the list all the space the footer leaves. The footer
        // stays pinned under the list, and the list shrinks when the footer appears.
        content.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The refresh layout's direct child is the LinearLayout, which cannot scroll. Asking the
        // RecyclerView instead lets pull-to-refresh start only when the list is at its top.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recyclerView.canScrollVertically(-1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the end is reached. A list too short to scroll never scrolls down, so it
                // never loads more.
                if (dy > 0 && loadMoreEnable && !loadingMore && !view.canScrollVertically(1) && onLoadListener != null) {
                    // The flag and footer are set before the callback, so a load that ends at once
                    // inside onLoadMore, for example with onNoMore, is not overwritten afterwards.
                    loadingMore = true;
                    footerView.onLoadingMore();
                    onLoadListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Returns the footer view.
     */
    public View getLoadMoreFooterView() {
        return footerView;
    }

    /**
     * Only switches the pull gesture on or off.
     */
    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Disabling also hides the footer, including a no-more message; enabling changes neither
        // the footer nor loadingMore.
        if (!enable) {
            footerView.onIdle();
        }
    }

    public boolean getLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** 刷新或加载结束 */
    public void complete() {
        // Clears both kinds of loading, so it suits the end of either a refresh or a load-more. It
        // also hides the footer, so call onNoMore after it, not before.
        swipeRefreshLayout.setRefreshing(false);
        stopLoadingMore();
    }

    public void stopLoadingMore() {
        loadingMore = false;
        footerView.onIdle();
    }

    /** 没有更多数据：显示这句话，不再加载更多 */
    public void onNoMore(String message) {
        // Leaves the refresh spinner as it is.
        loadingMore = false;
        loadMoreEnable = false;
        footerView.onNoMore(message);
    }

    /** 平滑滚动，使该条目出现在顶部 */
    public void smoothMoveToPosition(Context context, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the item's top with the list's top where the list can scroll that far;
                // items near the end stop lower.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The layout manager can be replaced through getRecyclerView, so it is checked before use.
        if (manager != null) {
            manager.startSmoothScroll(scroller);
        }
    }
}
