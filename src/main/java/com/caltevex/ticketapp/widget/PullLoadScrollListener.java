/*
 * A scroll listener for PullRefreshAndLoadMoreListView. It pauses Glide image requests during a
 * fling and resumes them on idle or touch scroll. onScroll records the owner's last visible index
 * and sets reachedBottom when the final item is on screen. The next idle state then marks the
 * owner as loading, shows its footer and calls its loadMoreListener, unless noMoreData is set.
 */
package com.caltevex.ticketapp.widget;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

class PullLoadScrollListener implements AbsListView.OnScrollListener {
    final PullRefreshAndLoadMoreListView owner;
    private int lastTotal;
    private boolean reachedBottom;

    PullLoadScrollListener(PullRefreshAndLoadMoreListView view) {
        this.owner = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                Glide.with(owner.context2.getApplicationContext()).resumeRequests();//重新加载图片
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(owner.context2.getApplicationContext()).resumeRequests();
                break;
            case SCROLL_STATE_FLING:
                Glide.with(owner.context2.getApplicationContext()).pauseRequests();
                break;
            default:
                break;
        }
        // Load-more fires once per arrival at the bottom, on the next idle state. Clearing
        // reachedBottom stops repeat calls until onScroll reaches the end again.
        if (!owner.noMoreData && reachedBottom && scrollState == SCROLL_STATE_IDLE) {
            reachedBottom = false;
            owner.isLoading = true;
            owner.showFooter();
            if (owner.loadMoreListener != null) {
                owner.loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastTotal = totalItemCount;
        // Index of the last visible item; with first item 10 and 5 visible it is 14.
        owner.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        //判断是否滑到底部
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            reachedBottom = true;
        }
    }
}
