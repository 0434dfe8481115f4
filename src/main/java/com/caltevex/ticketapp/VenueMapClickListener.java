/*
 * Handles taps on the venue map. A tap on the map hides any open info window, while a POI tap
 * returns false and does nothing else.
 */
package com.caltevex.ticketapp;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class VenueMapClickListener implements BaiduMap.OnMapClickListener {
    final VenueMapActivity activity;

    VenueMapClickListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }
}
