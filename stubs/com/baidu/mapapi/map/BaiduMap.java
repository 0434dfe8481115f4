// Stand-in for the Baidu map SDK's BaiduMap (the map renderer's model): keeps the markers, the
// info window, the centre and zoom, and calls the listeners that are registered: map loaded once
// its MapView is laid out, and marker, info window or map clicks when the view is tapped. Nothing
// is drawn.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng position);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;
    /** How near a tap, in pixels, must be to a marker's position to hit it. */
    static final int MARKER_HIT_RADIUS = 40;

    final MapView view;
    LatLng center = new LatLng(0, 0);
    float zoom = 12;
    private final List<Marker> markers = new ArrayList<Marker>();
    private InfoWindow infoWindow;
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.center != null) {
            center = update.center;
        }
        float newZoom = Float.isNaN(update.zoom) ? zoom : update.zoom;
        newZoom += update.zoomBy;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    void mapLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /** A tap at view pixel (x, y): the info window first, then the topmost marker, else the map. */
    void tap(int x, int y) {
        InfoWindow window = infoWindow;
        if (window != null && window.listener != null && window.bitmap != null) {
            Point anchor = projection.toScreenLocation(window.position);
            int bottom = anchor.y + window.yOffset;
            if (Math.abs(x - anchor.x) <= window.bitmap.width / 2 && y <= bottom
                    && y >= bottom - window.bitmap.height) {
                window.listener.onInfoWindowClick();
                return;
            }
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(x - p.x) <= MARKER_HIT_RADIUS && Math.abs(y - p.y) <= MARKER_HIT_RADIUS) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }
}
