/*
 * On pull-to-refresh, resets the missed page to 1 before refreshing with code 1, so the callback
 * clears the miss adapter rather than appending to it.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;

class MissedFavoriteRefreshListener implements PullToRefreshListView.RefreshListener {
    final FavoriteListActivity activity;

    MissedFavoriteRefreshListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.missPage = 1;
        activity.refresh("1");
    }
}
