/*
 * Hides any open info window when the user taps the map. A tap on a map POI returns false without
 * acting.
 */
package com.caltevex.ticketapp;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

    final VenueDetailActivity activity;

    MapClickListener(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }
}
