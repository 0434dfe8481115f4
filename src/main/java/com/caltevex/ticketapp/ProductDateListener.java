/*
 * Reads the server's current date for ProductActivity. After hiding the loading view, it parses
 * the body through ProductDateRequest and, when data is present, passes the current date to
 * updateRushView. The failure and finish callbacks are empty, so this listener does not hide the
 * loading view on failure.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;
import com.caltevex.ticketapp.net.HttpCallback;

class ProductDateListener implements HttpCallback {
    final ProductActivity activity;

    ProductDateListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.loadingView.setVisibility(View.GONE);
        ApiResponse<ServerTimeData> apiResponse = JSON.parseObject(response.result, new ProductDateRequest(this));
        ServerTimeData timeData = apiResponse.getData();
        if (timeData != null) {
            activity.updateRushView(timeData.getCurrentDate());
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
