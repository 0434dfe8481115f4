package com.caltevex.ticketapp;

import android.view.View;

import com.a.a.a_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * 获取当前时间回调
 */
class CurrentDateCallback implements HttpCallback {
    /**
     * Fetches server time for ProductActivityFormer and passes the date string to
     * updateCurrentDate.
     */
    final ProductActivityFormer former;

    CurrentDateCallback(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onSuccess(e_2<String> httpResponse) {
        // The loading layout is hidden only on success. Failure and finish do nothing.
        former.loadingLayout.setVisibility(View.GONE);
        ApiResponse<ServerTimeData> apiResponse = a_2.a(httpResponse.a, new CurrentDateType(this));
        ServerTimeData serverTimeData = apiResponse.getData();
        // A null data part leaves the current date unchanged.
        if (serverTimeData != null) {
            former.updateCurrentDate(serverTimeData.getCurrentDate());
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
