/*
 * Restarts the venue map list from page 1 on pull-to-refresh. It marks loading true until a
 * first-page success in VenueMapDataCallback clears it.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;

class VenueMapRefreshListener implements PullToRefreshListView.RefreshListener {
    final VenueMapActivity activity;

    VenueMapRefreshListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = true;
        activity.pageNo = 1;
        activity.refreshVenues();
    }
}
