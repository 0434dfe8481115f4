/*
 * On click, sets geoMode 1, shows a loading notice, and asks the activity's geocoder to resolve
 * its cityName and address.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderDetailGeocodeFromListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailGeocodeFromListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // geoMode is set before the request is sent, so it is already 1 when the geocode result
        // comes back.
        activity.geoMode = 1;
        ToastUtil.showLong("正在加载地图,请稍等...");
        activity.geoCoder.geocode(new GeoCodeOption().city(activity.cityName).address(activity.address));
    }
}
