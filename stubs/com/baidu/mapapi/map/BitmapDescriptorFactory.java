// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes BitmapDescriptors from a
// drawable id or a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
