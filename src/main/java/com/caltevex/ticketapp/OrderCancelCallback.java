/*
 * Handles the order-cancel HTTP reply. It parses the JSON body into an ApiResponse of CancelResult
 * through the OrderCancelRequest type token, then either closes the order screen with result code
 * 2 or toasts why it failed. Transport or API failures show the fixed cancel-failed text.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CancelResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderCancelCallback implements HttpCallback {

    final OrderDetailActivity activity;

    OrderCancelCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The TypeReference subclass carries the full generic type, so fastjson builds a
        // CancelResult inside the response.
        ApiResponse<CancelResult> apiResponse = JSON.parseObject(response.result, new OrderCancelRequest(this));
        CancelResult data = apiResponse.getData();
        // A missing data part counts as a failed cancel.
        if (data == null) {
            ToastUtil.show(R.string.text_order_cancel_failed);
            return;
        }
        if (data.isSuccess()) {
            // Result 2 is set before finish so the calling screen receives it.
            activity.setResult(2);
            activity.finish();
        } else {
            ToastUtil.show(data.getMessage());
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String s) {
        ToastUtil.show(R.string.text_order_cancel_failed);
    }

    @Override
    public void onFinish2() {

    }
}
