/*
 * Requests the next page when the venue map list asks for more. canLoadMore is set true and pageNo
 * is incremented before refreshVenues reloads, so page 2 becomes page 3.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class VenueMapLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
    final VenueMapActivity activity;

    VenueMapLoadMoreListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.canLoadMore = true;
        activity.pageNo = activity.pageNo + 1;
        activity.refreshVenues();
    }
}
