/*
 * Handles order signs the same way as OrderSignListener, but parses through
 * OrderSignSimpleRequest. A present order_sign goes to payWithOrderInfo or logOrderInfo according
 * to payMethod and payVersion, and a missing one toasts a payment failure. The failure path
 * differs: code 20001 shows login, 1000077 returns to the order list with no toast, 10000131
 * returns and toasts, and other codes, 1000085 included, only toast the message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderSignSimpleListener implements HttpCallback {
    final OrderPayActivity activity;

    OrderSignSimpleListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<OrderSignData> apiResponse = JSON.parseObject(response.result, new OrderSignSimpleRequest(this));
        OrderSignData signData = apiResponse.getData();
        if (signData != null && signData.getOrder_sign() != null) {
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
            // This is the one error branch that shows no toast, so the user only sees the order
            // list.
            activity.returnToOrderList();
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
