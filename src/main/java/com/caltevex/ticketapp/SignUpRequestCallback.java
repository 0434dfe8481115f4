/*
 * Shows the outcome of a sign-up request from SignUpActivity in an alert dialog kept in
 * activity.alertDialog. A status containing "success" shows successAlertMessage with a
 * DismissDialogListener, which refreshes the page. A failure shows the server message with a
 * RetryDialogListener, which also resets showStatus to 1.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.widget.DialogUtils;

class SignUpRequestCallback implements HttpCallback {
    final SignUpActivity activity;

    SignUpRequestCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        ApiResponse<CommonResult2> apiResponse = JSON.parseObject(stringResponse.result, new SignUpResultTypeToken(this), new Feature[0]);
        CommonResult2 commonResult = apiResponse.getData();
        // Example: the status "apply_success" passes, because only a substring is needed; a null,
        // empty or other status shows no dialog.
        if (commonResult != null && commonResult.getStatus() != null
                && !"".equals(commonResult.getStatus()) && commonResult.getStatus().contains("success")){
            // Without successAlertMessage no dialog appears, so the page is not refreshed either.
            if (activity.successAlertMessage != null) {
                activity.alertDialog = DialogUtils.showAlertDialog(activity, activity.successAlertMessage,
                        "确定", 0, new DismissDialogListener(SignUpRequestCallback.this));
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        activity.alertDialog = DialogUtils.showAlertDialog(activity, strMsg, "确定", 1,
                new RetryDialogListener(SignUpRequestCallback.this));
    }

    @Override
    public void onFinish2() {
        
    }
}
