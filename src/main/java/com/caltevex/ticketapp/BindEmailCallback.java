/*
 * Handles the reply to an email-binding request. On success it saves the bound email through the
 * activity's editor, confirms with a toast and closes the screen. On failure it only shows the
 * server's error text.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class BindEmailCallback implements HttpCallback {
    final BindEmailActivity activity;
    final String email;

    BindEmailCallback(BindEmailActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The address is stored under "user_email" and committed before finish(), so it is saved
        // by the time the screen closes.
        this.activity.editor.putString("user_email", this.email);
        this.activity.editor.commit();
        ToastUtil.show("绑定成功");
        this.activity.finish();
    }

    @Override
    public void onFailure2(ApiError error, String errorText) {
        ToastUtil.show(errorText);
    }

    @Override
    public void onFinish2() {
    }
}
