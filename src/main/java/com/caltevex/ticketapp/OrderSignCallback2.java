/*
 * Handles the reply to an order-sign request. A missing sign shows the payment-failed toast.
 * Otherwise the sign string goes to runInBackground when payMethod is 1 and payVersion is 2. On
 * failure, code 20001 opens the login dialog and every other code opens the pay result screen.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderSignCallback2 implements XUtilsCallback {
    final SubmitOrderNewActivity activity;

    OrderSignCallback2(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String result) {

        ApiResponse<OrderSignData> resp = com.alibaba.fastjson.JSON.parseObject(result, new OrderSignTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        OrderSignData orderSign = resp.getData();

        // Both the data object and its order sign must be present; if either is null, the method
        // stops here before any pay method is checked.
        if (orderSign == null || orderSign.getOrder_sign() == null) {
            ToastUtil.showToast(R.string.text_payment_failed);
            return;
        }

        // Only the pair payMethod 1 and payVersion 2 leads to runInBackground.
        if (activity.payMethod == 1 && activity.payVersion == 2) {
            activity.runInBackground(orderSign.getOrder_sign());
        } else if (activity.payMethod == 2 && activity.payVersion == 2) {

        }

    }

    @Override
    public void onFailure(ApiError error, String msg) {
        // Three specific codes are listed, but all of them, like any unlisted code, end in
        // openPayResult.
        if (error.getCode() == 20001) {
            activity.showLoginDialog();

        } else if (error.getCode() == 1000077) {
            activity.openPayResult();

        } else if (error.getCode() == 1000085) {
            activity.openPayResult();

        } else if (error.getCode() == 10000131) {
            activity.openPayResult();
        } else {
            activity.openPayResult();
        }
    }
}
