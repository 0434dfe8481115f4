/*
 * Handles the result of saving an edited address: success shows a toast and finishes with
 * RESULT_OK, while failure with code 20001 asks for login and any other failure shows a retry
 * toast.
 */
package com.caltevex.ticketapp;

import android.app.Activity;

import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.util.ToastUtil;

class ModifyAddressCallback implements XUtilsCallback {

    final ModifyaddressActivity activity;

    ModifyAddressCallback(ModifyaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        // A null apiError skips the login path and falls through to the retry toast.
        if (apiError != null && apiError.getCode() == 20001) {
            //未登录
            activity.pendingLoginAction = 2;
            // pendingLoginAction 2 makes the login dialog's listener call saveAddress again.
            activity.showLoginDialog();
        } else {
            ToastUtil.show("修改失败 请重试");
        }

    }

    @Override
    public void onSuccess(String responseString) {
        ToastUtil.show("修改成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {

    }
}
