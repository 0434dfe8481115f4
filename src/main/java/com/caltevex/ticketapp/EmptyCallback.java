/*
 * HTTP callback for ThirdBindPhoneActivity whose success, finish and failure hooks all do nothing.
 * A request sent with it has no visible effect, whatever the outcome.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

class EmptyCallback implements HttpCallback {

    final ThirdBindPhoneActivity activity;

    EmptyCallback(ThirdBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {
    }
}
