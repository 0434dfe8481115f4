// Stand-in for the Baidu map SDK's Projection: turns map positions into view pixels and back with
// a plain linear mapping around the map's centre (256 pixels span 360 degrees at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    public Point toScreenLocation(LatLng position) {
        double scale = pixelsPerDegree();
        double x = map.view.getWidth() / 2.0 + (position.longitude - map.center.longitude) * scale;
        double y = map.view.getHeight() / 2.0 - (position.latitude - map.center.latitude) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        double longitude = map.center.longitude + (point.x - map.view.getWidth() / 2.0) / scale;
        double latitude = map.center.latitude - (point.y - map.view.getHeight() / 2.0) / scale;
        return new LatLng(latitude, longitude);
    }
}
