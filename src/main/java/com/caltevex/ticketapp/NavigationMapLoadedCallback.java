/*
 * Waits for the Baidu map to finish loading, then starts the activity's address search.
 */
package com.caltevex.ticketapp;

import com.baidu.mapapi.map.BaiduMap;

class NavigationMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final NavigationsActivity activity;

    NavigationMapLoadedCallback(NavigationsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.searchAddress();
    }
}
