// Stand-in for the Baidu map SDK's SDKInitializer: the map engine it starts is not here, so
// there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
