/*
 * Handles the full city-list reply. A non-empty record list is cached as JSON under "City_list"
 * and, if the adapter exists, stored on the activity, sorted and shown with the current siteId
 * marked. Failures are ignored, and onFinish2 hides both the loading and no-data layouts whatever
 * the outcome.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.SortLetterComparator;

import java.util.Collections;
import java.util.List;

class CityListCallback implements HttpCallback {
    final CityActivity activity;

    CityListCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<CityInfo>>> result = (ApiResponse) JSON.parseObject(response.result, new CityListResultType(this), new Feature[0]);
        // Null data, null records or an empty list leave both the cache and the shown list
        // untouched.
        if (result.getData() != null && result.getData().getRecords() != null && result.getData().getRecords().size() > 0) {
            String arrayString = JSON.toJSONString(result.getData().getRecords());
            // The cache is written even when the adapter has not been created yet.
            this.activity.app.putCachedString("City_list", arrayString);
            if (this.activity.cityAdapter != null) {
                CityInfo[] cities = result.getData().getRecords().toArray(new CityInfo[0]);
                this.activity.cityList = result.getData().getRecords();
                // buildSortedList prepares the entries and SortLetterComparator orders them, so
                // the adapter receives the cities in the comparator's letter order.
                List<CityInfo> dataList = this.activity.buildSortedList(this.activity.cityList);
                Collections.sort(dataList, new SortLetterComparator());
                // siteId marks the currently chosen city in the list.
                this.activity.cityAdapter.setCitiesAndSelection(dataList, this.activity.siteId);
                this.activity.cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String errorText) {
    }

    @Override
    public void onFinish2() {
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.noDataLayout.setVisibility(View.GONE);
    }
}
