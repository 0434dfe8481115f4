/*
 * Reloads the venue map list from page 1 on click, and hides the no-data text before refreshVenues
 * runs.
 */
package com.caltevex.ticketapp;

import android.view.View;

class VenueMapRetryClickListener implements View.OnClickListener {
    final VenueMapActivity activity;

    VenueMapRetryClickListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noDataText.setVisibility(View.GONE);
        activity.pageNo = 1;
        activity.refreshVenues();
    }
}
