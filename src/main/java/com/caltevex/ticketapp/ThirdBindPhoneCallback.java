/*
 * Handles a request made from ThirdBindPhoneActivity. Any success starts that activity's countdown
 * without reading the response body. A failure shows the message as a toast, and onFinish2 does
 * nothing.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ThirdBindPhoneCallback implements HttpCallback {
    final ThirdBindPhoneActivity activity;

    ThirdBindPhoneCallback(ThirdBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        activity.startCountDown();
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        ToastUtil.showToast(msg);
    }
}
