// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes MapStatusUpdates.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng center) {
        return new MapStatusUpdate(center, Float.NaN, 0);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng center, float zoom) {
        return new MapStatusUpdate(center, zoom, 0);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null, Float.NaN, amount);
    }
}
