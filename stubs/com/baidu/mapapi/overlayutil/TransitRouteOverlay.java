// Stand-in for the Baidu map demo's TransitRouteOverlay: keeps a transit route and the start and end
// icons that a subclass may give; draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.Arrays;
import java.util.List;

public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine routeLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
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
