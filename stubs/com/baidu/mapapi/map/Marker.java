// Stand-in for the Baidu map SDK's Marker: a marker kept by a BaiduMap, made from MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final int zIndex;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
