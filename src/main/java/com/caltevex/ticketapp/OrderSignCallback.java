/*
 * Handles a sign reply given as a raw JSON string by an XUtils callback. It parses an ApiResponse
 * of OrderSignData through OrderSignRequest and starts Alipay for pay method 1 at version 2. If no
 * sign comes back, it opens the pay-result screen instead of showing a toast. On failure, code
 * 20001 opens the login dialog and every other code navigates to pay result.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.net.XUtilsCallback;

class OrderSignCallback implements XUtilsCallback {

    final OrderDetailActivity activity;

    OrderSignCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ApiResponse<OrderSignData> apiResponse = JSON.parseObject(result, new OrderSignRequest(this));
        OrderSignData orderSignData = apiResponse.getData();
        if (orderSignData != null && orderSignData.getOrder_sign() != null) {
            // With payMethod 2, or any version other than 2, a valid sign leads to no action.
            if (activity.payMethod == 1 && activity.payVersion == 2) {
                activity.startAlipay(orderSignData.getOrder_sign());
            } else if (activity.payMethod == 2 && activity.payVersion == 2) {
            }
        } else {
            // A missing data object or sign still ends on the pay-result screen.
            activity.navigateToPayResult();
        }
    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (apiError.getCode() == 1000077) {
            // 1000077, 1000085, 10000131 and all unmatched codes take the same pay-result path.
            activity.navigateToPayResult();
        } else if (apiError.getCode() == 1000085) {
            activity.navigateToPayResult();
        } else if (apiError.getCode() == 10000131) {
            activity.navigateToPayResult();
        } else {
            activity.navigateToPayResult();
        }
    }

    @Override
    public void onFinish() {

    }
}
