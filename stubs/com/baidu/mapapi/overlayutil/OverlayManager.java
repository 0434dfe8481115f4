// Stand-in for the Baidu map demo's OverlayManager: a group of overlays that can be put on a
// BaiduMap and taken off again. Nothing is drawn here: addToMap only collects the icons the
// subclass gives and removeFromMap drops them; no marker of its own is ever clicked.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    final BaiduMap baiduMap;
    final List<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The icons of this overlay's markers, null where there is none. */
    abstract List<BitmapDescriptor> getIcons();

    public final void addToMap() {
        removeFromMap();
        for (BitmapDescriptor icon : getIcons()) {
            if (icon != null) {
                icons.add(icon);
            }
        }
    }

    public final void removeFromMap() {
        icons.clear();
    }

    public void zoomToSpan() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
