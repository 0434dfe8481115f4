/*
 * A scroll listener for PullToRefreshListView. It pauses Glide requests while flinging and resumes
 * them on idle or touch scroll. It forwards every scroll callback to the owner's optional
 * scrollListener. Pull to refresh is enabled only while the first item is the topmost visible one.
 */
package com.caltevex.ticketapp.widget;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

class PullToRefreshScrollListener implements AbsListView.OnScrollListener {
    final PullToRefreshListView owner;

    PullToRefreshScrollListener(PullToRefreshListView view) {
        this.owner = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                Glide.with(owner.context.getApplicationContext()).resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(owner.context.getApplicationContext()).resumeRequests();
                break;
            case SCROLL_STATE_FLING:
                Glide.with(owner.context.getApplicationContext()).pauseRequests();
                break;
            default:
                break;
        }
        // Forwarded after the Glide pause or resume, so an outer listener sees the state change
        // too.
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(absListView, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.scrollListener != null) {
            owner.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // isPullEnabled is rewritten on every scroll event, so it turns false as soon as item 0
        // leaves the top.
        if (firstVisibleItem == 0) {
            owner.isPullEnabled = true;
        } else {
            owner.isPullEnabled = false;
        }
    }
}
