/*
 * On pull-to-refresh, resets the in-progress page to 1 before requesting, so the callback clears
 * the adapter instead of appending to it.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;

class FavoriteRefreshListener implements PullToRefreshListView.RefreshListener {
    final FavoriteListActivity activity;

    FavoriteRefreshListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.nowPage = 1;
        activity.refresh("0");
    }
}
