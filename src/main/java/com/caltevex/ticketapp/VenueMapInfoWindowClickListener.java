/*
 * Opens the detail screen for the venue whose map info window was tapped. The window is hidden
 * first, then VenueDetailActivity starts with the venue's id and name as extras.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;

class VenueMapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final VenueMapActivity activity;
    final VenueMapActivity.VenueItem venueItem;

    VenueMapInfoWindowClickListener(VenueMapActivity activity, VenueMapActivity.VenueItem venueItem) {
        this.activity = activity;
        this.venueItem = venueItem;
    }

    @Override
    public void onInfoWindowClick() {
        activity.baiduMap.hideInfoWindow();
        Intent intent = new Intent(activity, VenueDetailActivity.class);
        intent.putExtra("venue_id", venueItem.id);
        intent.putExtra("venue_name", venueItem.name);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply the right-side
        // slide to this transition.
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }
}
