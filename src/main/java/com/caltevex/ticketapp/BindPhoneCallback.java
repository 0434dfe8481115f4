/*
 * Handles the server reply to a phone-binding request from ThirdBindPhoneActivity. The reply body
 * becomes a BindPhoneResult and its message is toasted. On success the entered phone is saved to
 * the activity's preferences and the screen closes. A request failure only toasts the failure
 * message.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.BindPhoneResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;

/**
 * 绑定手机
 */
class BindPhoneCallback implements HttpCallback {

    final ThirdBindPhoneActivity activity;

    BindPhoneCallback(ThirdBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {

        // The BindPhoneRequestCallback token gives fastjson the generic
        // ApiResponse<BindPhoneResult> type; a null data part skips all handling below.
        BindPhoneResult result = JSON.parseObject(response.result, new BindPhoneRequestCallback(this)).getData();

        if (result != null) {
            if (result.getMessage() != null) {
                ToastUtil.show(result.getMessage());
            }

            if (result.getBindSuccess()) {
                // commit() runs before finish(), so the bind flag and the phone number read from
                // the input field are written before the screen closes.
                activity.prefsEditor.putBoolean("bind", false);
                activity.prefsEditor.putString("user_phone", activity.phoneInput.getText().toString());
                activity.prefsEditor.commit();
                activity.finish();
            } else {
                ToastUtil.show("绑定失败 请重试");
            }
        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.show(message);
    }
}
