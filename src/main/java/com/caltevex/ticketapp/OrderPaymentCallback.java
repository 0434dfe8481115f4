/*
 * Handles the payment-sign reply for the order screen. It parses an ApiResponse of OrderSignData
 * through OrderPaymentRequest and, when a sign string is present, starts Alipay for pay method 1
 * at pay version 2. A missing sign shows the payment-failed toast. Failures branch on the API
 * error code: login dialog, jump to the order list, or the server message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderPaymentCallback implements HttpCallback {

    final OrderDetailActivity activity;

    OrderPaymentCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<OrderSignData> apiResponse = JSON.parseObject(response.result, new OrderPaymentRequest(this));
        OrderSignData orderSignData = apiResponse.getData();
        // Both the data object and its order_sign must be non-null; if either is missing, the
        // failure toast shows.
        if (orderSignData != null && orderSignData.getOrder_sign() != null) {
            // Only payMethod 1 with payVersion 2 starts Alipay; for example, payMethod 1 with
            // payVersion 1 matches no branch and nothing happens.
            if (activity.payMethod == 1 && activity.payVersion == 2) {
                activity.startAlipay(orderSignData.getOrder_sign());
            } else if (activity.payMethod == 2 && activity.payVersion == 2) {
            }
        } else {
            ToastUtil.show(R.string.text_payment_failed);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (apiError.getCode() == 1000077) {
            activity.navigateToOrderList();
        } else if (apiError.getCode() == 10000131) {
            activity.navigateToOrderList();
            ToastUtil.show(message);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }
}
