/*
 * HTTP callback for the order screen that makes loadingLayout visible when a request succeeds and
 * toasts the server message when it fails.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderDetailShowLoadingCallback implements HttpCallback {

    final OrderDetailActivity activity;

    OrderDetailShowLoadingCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows loadingLayout; the hide callback clears it.
     */
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // On failure, loadingLayout keeps whatever visibility it already had.
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {

    }
}
