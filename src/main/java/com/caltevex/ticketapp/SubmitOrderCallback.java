/*
 * Handles the response to an order request from SubmitOrderNewActivity. A true result, or a false
 * result with code 0, continues with payOrder when payStarted is set and with validateAndSubmit
 * otherwise. Any other non-null code opens a VerifyCodeDialog filled with the returned random
 * code, product id, message and code. A null payload, or a false result with a null code, does
 * nothing.
 */
package com.caltevex.ticketapp;

import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SubmitOrderResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SubmitOrderCallback implements HttpCallback {
    final SubmitOrderNewActivity activity;

    SubmitOrderCallback(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        ApiResponse<SubmitOrderResult> apiResponse = JSON.parseObject(stringResponse.result, new SubmitOrderTypeToken(this), new Feature[0]);
        SubmitOrderResult orderResult = apiResponse.getData();
        if (orderResult != null) {
            if (orderResult.isResult()) {
                if (activity.payStarted) {
                    activity.payOrder();
                } else {
                    activity.validateAndSubmit();
                }
            } else {
                // Example: a false result with code 0 behaves like a true result, while code 3
                // opens the dialog instead.
                if (orderResult.getCode() != null) {
                    if (orderResult.getCode() == 0) {
                        if (activity.payStarted) {
                            activity.payOrder();
                        } else {
                            activity.validateAndSubmit();
                        }
                    } else {
                        // VerifyCodeDialog is an inner class, so it is created through the
                        // activity instance, using the ListDialog2 style.
                        SubmitOrderNewActivity.VerifyCodeDialog dialog = activity.new VerifyCodeDialog(activity, R.style.ListDialog2);
                        dialog.setDialogData(orderResult.getRandomCode(), activity.productId,
                                orderResult.getMessageinfo(), orderResult.getCode());
                        dialog.showWithGravity(Gravity.CENTER);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        // The toast shows error.getMessage() rather than strMsg.
        ToastUtil.showMessage(error.getMessage());
    }

    @Override
    public void onFinish2() {

    }
}
