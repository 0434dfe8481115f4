package com.caltevex.ticketapp;

import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * Use this for requests whose reply needs no handling. Success, finish and failure are all
 * ignored.
 */
class EmptyCallback implements HttpCallback {

    final ThirdBindPhoneActivity activity;

    EmptyCallback(ThirdBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> response) {
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {
    }
}
