/*
 * Receives the cinema detail response for BDSelectFilmNumberActivity and parses it through
 * SelectFilmNumberTypeToken. It stores the server timestamp and the show data on the activity,
 * where the session click listener later reads them. Failures are shown as a toast, and onFinish2
 * hides the loading view.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaDetail;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SelectFilmNumberRequestCallback implements HttpCallback {

    final BDSelectFilmNumberActivity activity;

    SelectFilmNumberRequestCallback(BDSelectFilmNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<CinemaDetail> responseData = JSON.parseObject(
                response.result, new SelectFilmNumberTypeToken(this));
        activity.currentDate = responseData.getResult().getTimestamp();
        activity.showInfo = responseData.getData();
        // Showing films needs both the detail and its film list; otherwise the no-data view is
        // shown.
        if (activity.showInfo != null && activity.showInfo.getFilmList() != null) {
            activity.showFilmList(activity.showInfo);
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        // Runs in both cases and returns the page to its top.
        activity.productScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
