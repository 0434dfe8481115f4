/*
 * Handles the order-delete reply. It parses an ApiResponse of BoolResult through
 * OrderDeleteRequest; a true flag confirms, sets result 2 and closes the order screen. On an API
 * failure, code 20001 opens the login dialog and any other code shows nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderDeleteCallback implements HttpCallback {

    final OrderDetailActivity activity;

    OrderDeleteCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<BoolResult> apiResponse = JSON.parseObject(response.result, new OrderDeleteRequest(this));
        BoolResult data = apiResponse.getData();
        // Null data and a false flag both fall through to the delete-failed toast.
        if (data != null && data.getData()) {
            ToastUtil.show(R.string.text_order_del_success);
            activity.setResult(2);
            activity.finish();
        } else {
            ToastUtil.show(R.string.text_order_del_failed);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String s) {
        // Failures with any other code end silently, with no toast.
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        }
    }

    @Override
    public void onFinish2() {

    }
}
