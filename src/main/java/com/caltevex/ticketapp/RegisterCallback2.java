/*
 * Handles the registration reply for UndeterminedRegisteActivity. The server message is stored in
 * dialogMessage and shown in the activity's dialog, whether the registration succeeded or not. A
 * null data part shows nothing, and a request failure goes to the login dialog or a toast.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RegisterCallback2 implements HttpCallback {

    final UndeterminedRegisteActivity activity;

    RegisterCallback2(UndeterminedRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        OperationResult result = JSON.parseObject(response.result, new RegisterRequestCallback(this)).getData();

        if (result != null) {
            // Both branches do the same thing, so the dialog text alone tells the user the
            // outcome.
            if (result.getIsSuccess()) {
                activity.dialogMessage = result.getMessage();
                activity.showDialog();
            } else {
                activity.dialogMessage = result.getMessage();
                activity.showDialog();
            }
        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        // Code 20001 opens the login dialog, as in the other callbacks.
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }
}
