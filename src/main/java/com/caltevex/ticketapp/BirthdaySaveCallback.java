/*
 * Handles the reply to saving the user's sex and birthday from UserCenterActivity. A successful
 * save stores the birthday in the login preferences, updates the session user, refreshes the My
 * tab if it exists, and closes the screen. An unsuccessful save only toasts the server message. A
 * request failure opens the login dialog for code 20001 or toasts the message.
 */
package com.caltevex.ticketapp;

import android.content.SharedPreferences;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class BirthdaySaveCallback implements HttpCallback {

    final UserCenterActivity activity;

    BirthdaySaveCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> s) {
        OperationResult data = JSON.parseObject(s.result, new BirthdaySaveRequestCallback(this)).getData();
        if (data != null) {
            ToastUtil.show(data.getMessage());
            if (data.getIsSuccess()) {
                SharedPreferences.Editor editor = activity.app.loginPrefs.edit();
                editor.putString("user_birthday", activity.birthday);
                editor.commit();

                UserInfo info = UserSession.getUser();
                // A new UserInfo is made when the session holds none, so the sex and birthday from
                // the activity are still kept.
                if (info == null) {
                    info = new UserInfo();
                }

                info.setSex(activity.sexValue);
                info.setBirthday(activity.birthday);
                UserSession.setUser(info);

                if (FragmentMy.getInstance() != null) {
                    FragmentMy.getInstance().changeUserInfo();
                }

                activity.loadingLayout.setVisibility(View.GONE);
                activity.finish();
            }
        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
        // The screen closes after either failure branch, including after the login dialog is
        // shown.
        activity.finish();
    }
}
