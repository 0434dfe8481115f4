/*
 * Handles the change-password reply. On success it stores an MD5 hash of the new password under
 * "user_password", confirms with a toast and closes the screen.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.Md5Util;
import com.caltevex.ticketapp.util.ToastUtil;

class ChangePasswordCallback implements HttpCallback {
    final ChangePasswordActivity activity;
    final String password;

    ChangePasswordCallback(ChangePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Only the hash from Md5Util is written to preferences, not the plain password.
        this.activity.prefsEditor.putString("user_password", Md5Util.md5(this.password));
        this.activity.prefsEditor.commit();
        ToastUtil.show("修改成功");
        this.activity.finish();
    }

    @Override
    public void onFailure2(ApiError error, String errorText) {
        // Every failure shows the same wrong-old-password message; the server's error and
        // errorText are not displayed.
        ToastUtil.show("修改失败，原密码错误");
    }

    @Override
    public void onFinish2() {
    }
}
