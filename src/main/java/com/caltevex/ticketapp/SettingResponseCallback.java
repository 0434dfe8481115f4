/*
 * HTTP callback for the settings screen whose finish, failure and success handlers are all empty.
 * Any response leaves the screen and stored data unchanged.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

class SettingResponseCallback implements HttpCallback {
    final SettingActivity activity;

    SettingResponseCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
    }
}
