// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng center;
    final float zoom;
    final float zoomBy;

    MapStatusUpdate(LatLng center, float zoom, float zoomBy) {
        this.center = center;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }
}
