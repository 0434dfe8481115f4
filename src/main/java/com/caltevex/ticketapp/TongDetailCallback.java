/*
 * Shows or hides the order detail page from the detail request. With data, the content and bottom
 * operation bar become visible and fillData fills them. No data or a failure shows the no-data
 * view and hides both. Error code 20001 opens the login dialog instead of a toast, and the loading
 * layout is hidden on finish either way.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Callback for order detail
 */
class TongDetailCallback implements HttpCallback {

    private final FilmOrderTongDetailActivity activity;

    TongDetailCallback(FilmOrderTongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {

        ApiResponse<CinemaTicketInfo> apiResponse = com.alibaba.fastjson.JSON.parseObject(response.result, new TongDetailTypeToken(this));

        // Only the data field decides the result. The three views flip together, so the bottom bar
        // never shows without content.
        if (apiResponse.getData() == null) {
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.bottomOperationLayout.setVisibility(View.GONE);
            activity.contentScrollView.setVisibility(View.GONE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
            activity.bottomOperationLayout.setVisibility(View.VISIBLE);
            activity.contentScrollView.setVisibility(View.VISIBLE);
            activity.fillData(apiResponse.getData());
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        activity.noDataView.setVisibility(View.VISIBLE);
        activity.bottomOperationLayout.setVisibility(View.GONE);
        activity.contentScrollView.setVisibility(View.GONE);
        // Code 20001 leads to the login dialog rather than a toast. Every other code shows the
        // server message.
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
