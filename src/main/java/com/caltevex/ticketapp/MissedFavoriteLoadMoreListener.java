/*
 * Asks the activity for the next page of missed favorites; tab code 1 matches the code the missed
 * refresh listener passes.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class MissedFavoriteLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
    final FavoriteListActivity activity;

    MissedFavoriteLoadMoreListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage("1");
    }
}
