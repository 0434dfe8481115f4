// Stand-in for what the Baidu map demo's route overlays share: keeps a route and the start and end
// icons that a subclass may give; draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;

import java.util.Arrays;
import java.util.List;

public abstract class RouteOverlay<L> extends OverlayManager {

    private L routeLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(L line) {
        this.routeLine = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    List<BitmapDescriptor> getIcons() {
        return Arrays.asList(getStartMarker(), getTerminalMarker());
    }
}
