/*
 * Asks the activity for the next page of in-progress favorites; tab code 0 here matches the code
 * the refresh listener passes.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class FavoriteLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
    final FavoriteListActivity activity;

    FavoriteLoadMoreListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage("0");
    }
}
