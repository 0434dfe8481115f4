// Stand-in for the Baidu map SDK's UiSettings: keeps the map's control switches.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }
}
