// Stand-in for the Baidu map SDK's BaiduMapNavigation: hands navigation to the map app or the
// map web service. Neither is here: the app route throws BaiduMapAppNotSupportNaviException and
// the web route opens nothing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("no map app is installed");
    }

    public static void openWebBaiduMapNavi(NaviPara para, Context context) {
    }
}
