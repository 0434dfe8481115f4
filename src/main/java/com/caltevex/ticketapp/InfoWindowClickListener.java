/*
 * Tapping the info window on the venue map hides it again; the click does nothing else.
 */
package com.caltevex.ticketapp;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final VenueDetailActivity activity;

    InfoWindowClickListener(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick() {
        activity.baiduMap.hideInfoWindow();
    }
}
