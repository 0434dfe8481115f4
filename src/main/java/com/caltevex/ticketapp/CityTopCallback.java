/*
 * Handles the hot-city reply. If the data holds a non-empty top-city list, it is cached as JSON
 * under "Hot_City_list" and, when the grid adapter exists, stored on the activity and shown.
 * Missing data is treated as a server error.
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
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class CityTopCallback implements HttpCallback {
    final CityActivity activity;

    CityTopCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<CityInfo>>> result = (ApiResponse) JSON.parseObject(response.result, new CityTopResultType(this), new Feature[0]);
        PagedResult<List<CityInfo>> data = result.getData();
        if (data != null) {
            // A null top-city list hides the grid; an empty list leaves the grid as it was.
            if (data.getTopCity() == null) {
                this.activity.hotCityGrid.setVisibility(View.GONE);
            } else if (data.getTopCity().size() > 0) {
                String arrayString = JSON.toJSONString(data.getTopCity());
                this.activity.app.putCachedString("Hot_City_list", arrayString);
                // The cache is updated even if the grid adapter does not exist yet; only the
                // on-screen refresh depends on it.
                if (this.activity.hotCityAdapter != null) {
                    this.activity.hotCities = data.getTopCity();
                    this.activity.hotCityAdapter.setCities(this.activity.hotCities);
                    this.activity.hotCityAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // With no data at all, a server-error toast appears and the no-data layout is
            // revealed.
            ToastUtil.show("服务器异常");
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure and finish do nothing here, unlike CityListCallback, which hides the loading and
     * no-data layouts in onFinish2.
     */
    @Override
    public void onFailure2(ApiError error, String errorText) {
    }

    @Override
    public void onFinish2() {
    }
}
