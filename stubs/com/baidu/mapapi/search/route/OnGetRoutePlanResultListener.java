// Stand-in for the Baidu map SDK's OnGetRoutePlanResultListener: receives RoutePlanSearch answers.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetWalkingRouteResult(WalkingRouteResult result);
}
