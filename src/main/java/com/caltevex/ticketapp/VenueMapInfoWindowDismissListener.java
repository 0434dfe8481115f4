/*
 * Closes the venue map's info window when it is tapped. Unlike VenueMapInfoWindowClickListener, it
 * opens no screen.
 */
package com.caltevex.ticketapp;

import com.baidu.mapapi.map.InfoWindow;

class VenueMapInfoWindowDismissListener implements InfoWindow.OnInfoWindowClickListener {
    final VenueMapActivity activity;

    VenueMapInfoWindowDismissListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick() {
        activity.baiduMap.hideInfoWindow();
    }
}
