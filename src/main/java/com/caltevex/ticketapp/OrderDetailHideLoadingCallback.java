package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class OrderDetailHideLoadingCallback implements HttpCallback {

    final OrderDetailActivity activity;

    OrderDetailHideLoadingCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loading layout. On failure it stays as it was and only the message is shown.
     */
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {

    }
}
