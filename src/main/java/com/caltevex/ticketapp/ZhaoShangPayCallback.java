/*
 * Handles the ZhaoShang payment reply for the order screen. It parses an ApiResponse of PayResult
 * through ZhaoShangPayRequest. When the result flag is false, it opens ZhaoShangPayActivity with
 * the pay URL, the activity's payMode and the order id, then closes the order screen. A true flag
 * does nothing here. On failure, code 20001 opens the login dialog and any other code goes to the
 * pay-result screen.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;
import com.caltevex.ticketapp.net.XUtilsCallback;

class ZhaoShangPayCallback implements XUtilsCallback {

    final OrderDetailActivity activity;

    ZhaoShangPayCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ApiResponse<PayResult> apiResponse = JSON.parseObject(result, new ZhaoShangPayRequest(this));
        PayResult payResult = apiResponse.getData();
        if (!payResult.isResult()) {
            // ZhaoShangPayActivity can read these values only under the same keys: doPayUrl, type
            // and orderId.
            Intent intent = new Intent(activity, ZhaoShangPayActivity.class);
            intent.putExtra("doPayUrl", payResult.getDoPayUrl());
            intent.putExtra("type", activity.payMode);
            intent.putExtra("orderId", activity.orderInfo.getOrderId());
            activity.startActivity(intent);
            // finish runs after startActivity, so the order screen leaves the back stack as the
            // pay page opens.
            activity.finish();
        }

    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (apiError.getCode() == 1000077) {
            activity.navigateToPayResult();
        } else {
            activity.navigateToPayResult();
        }
    }

    @Override
    public void onFinish() {

    }
}
