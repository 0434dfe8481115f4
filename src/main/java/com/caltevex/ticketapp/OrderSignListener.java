/*
 * Turns the server's order-sign reply into the next payment step in OrderPayActivity. The body is
 * parsed into ApiResponse<OrderSignData> through OrderSignRequest2. When an order_sign string is
 * present, payMethod and payVersion on the activity choose between payWithOrderInfo and
 * logOrderInfo, and a missing sign toasts a payment failure. Failure code 20001 shows the login
 * dialog, three other codes go back to the order list, and every code except 20001 toasts the
 * server message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderSignListener implements HttpCallback {
    final OrderPayActivity activity;

    OrderSignListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<OrderSignData> apiResponse = JSON.parseObject(response.result, new OrderSignRequest2(this));
        OrderSignData signData = apiResponse.getData();
        if (signData != null && signData.getOrder_sign() != null) {
            // With a sign present but any other pair, for example payMethod 1 with payVersion 1,
            // neither branch runs and nothing is shown.
            if (activity.payMethod == 1 && activity.payVersion == 2) {
                activity.payWithOrderInfo(signData.getOrder_sign());
            } else if (activity.payMethod == 2 && activity.payVersion == 2) {
                activity.logOrderInfo(signData.getOrder_sign());
            }
        } else {
            ToastUtil.show(R.string.text_payment_failed);
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (error.getCode() == 1000077) {
            activity.returnToOrderList();
            ToastUtil.show(message);
        } else if (error.getCode() == 1000085) {
            activity.returnToOrderList();
            ToastUtil.show(message);
        } else if (error.getCode() == 10000131) {
            activity.returnToOrderList();
            ToastUtil.show(message);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {
    }
}
