/*
 * Receives the city list response and cancels the loading dialog first, whichever way it ends. On
 * success the records are cached as a JSON string under Film_City_list, stored on the activity,
 * sorted with its comparator and handed to the adapter along with the current city id. A failure
 * shows the message and reveals the no-data layout, and onFinish2 does nothing.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.City;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.Collections;
import java.util.List;

class CityListCallback2 implements HttpCallback {
    final FilmCityListActivity activity;

    CityListCallback2(FilmCityListActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (activity.loadingDialog != null) activity.loadingDialog.cancel();
        PagedResult<List<City>> data = JSON.parseObject(response.result, new CityListTypeToken(this)).getData();
        if (data != null && data.getRecords() != null) {
            String records = JSON.toJSONString(data.getRecords());
            YongLeApplication.getInstance().putCachedString("Film_City_list", records);
            activity.cityList = data.getRecords();
            // Sorting has to come before setCities and setScrollListener, because the scroll
            // listener maps rows to sections of this same list by position.
            Collections.sort(activity.cityList, activity.cityComparator);
            activity.cityAdapter.setCities(activity.cityList, activity.currentCityId);
            activity.setScrollListener();
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        if (activity.loadingDialog != null) activity.loadingDialog.cancel();
        ToastUtil.show(strMsg);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish2() {}
}
