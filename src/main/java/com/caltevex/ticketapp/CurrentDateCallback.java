/*
 * Handles the server time request for ProductActivityFormer. The body is parsed through
 * CurrentDateType into ApiResponse<ServerTimeData>, and the current date string is handed to
 * applyRushSeatStatus, which decides the rush seat state from it.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * 获取当前时间回调
 */
class CurrentDateCallback implements HttpCallback {
    final ProductActivityFormer former;

    CurrentDateCallback(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        // The loading layout is hidden on success and on failure. Finish does nothing.
        former.loadingLayout.setVisibility(View.GONE);
        ApiResponse<ServerTimeData> apiResponse = JSON.parseObject(httpResponse.result, new CurrentDateType(this));
        ServerTimeData serverTimeData = apiResponse.getData();
        // With null data, applyRushSeatStatus is not called and only the loading layout is hidden.
        if (serverTimeData != null) {
            former.applyRushSeatStatus(serverTimeData.getCurrentDate());
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // A failure shows no message; the rush seat state stays as it was.
        former.loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public void onFinish2() {

    }
}
