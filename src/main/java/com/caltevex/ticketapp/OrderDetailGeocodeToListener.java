package com.caltevex.ticketapp;

import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderDetailGeocodeToListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailGeocodeToListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The query is the same as in the From listener; only geoMode 2 tells the two requests
        // apart.
        activity.geoMode = 2;
        ToastUtil.showLong("正在加载地图,请稍等...");
        activity.geoCoder.geocode(new GeoCodeOption().city(activity.cityName).address(activity.address));
    }
}
