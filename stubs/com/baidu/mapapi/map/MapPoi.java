// Stand-in for the Baidu map SDK's MapPoi: a point of interest on the map. No map data is here,
// so none is ever tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
