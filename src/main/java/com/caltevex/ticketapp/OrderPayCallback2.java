/*
 * Handles the reply to a pay request. A PayResult whose result flag is false supplies a doPayUrl,
 * which opens in ZhaoShangPayActivity along with the order id. A true flag goes straight to
 * openPayResult.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;
import com.caltevex.ticketapp.net.XUtilsCallback;

class OrderPayCallback2 implements XUtilsCallback {
    final SubmitOrderNewActivity activity;

    OrderPayCallback2(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String result) {

        ApiResponse<PayResult> resp = com.alibaba.fastjson.JSON.parseObject(result, new OrderPayTypeToken2(this), new com.alibaba.fastjson.parser.Feature[0]);
        // The reply must carry data, since getData() is read here without a null check.
        if (!resp.getData().isResult()) {
            Intent intent = new Intent(activity, ZhaoShangPayActivity.class);
            intent.putExtra("doPayUrl", resp.getData().getDoPayUrl());
            intent.putExtra("pay_where", "sub");
            intent.putExtra("type", 0);
            intent.putExtra("orderId", activity.orderId);
            activity.startActivity(intent);
            // finish() follows startActivity, so pressing back on the payment page does not return
            // to this screen.
            activity.finish();
        } else {
            activity.openPayResult();
        }
    }

    @Override
    public void onFailure(ApiError error, String msg) {

        // Only 20001 differs, opening the login dialog. The two listed codes and every unlisted
        // code all call openPayResult.
        if (error.getCode() == 20001) {
            activity.showLoginDialog();

        } else if (error.getCode() == 1000077) {
            activity.openPayResult();

        } else if (error.getCode() == 10000131) {
            activity.openPayResult();
        } else {
            activity.openPayResult();
        }

    }
}
