package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Shows the server message for the register call in the activity's dialog.
 */
class RegisterCallback2 implements HttpCallback {

    final UndeterminedRegisteActivity activity;

    RegisterCallback2(UndeterminedRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        OperationResult result = JSON.parseObject(response.result, new RegisterRequestCallback(this)).getData();

        // Success and failure both go through dialogMessage and showDialog; a null result shows
        // nothing.
        if (result != null) {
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
        // Here code 0 opens the login dialog, while the other callbacks use 20001 for that.
        if (error.getCode() == 0) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }
}
