/*
 * Handles the cancel-order response. On success the activity sets result code 2 and finishes. The
 * server message is shown as a toast whether or not the cancel succeeded. A failure with code
 * 20001 also opens the login dialog before the failure toast.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Callback for cancel order
 */
class TongOrderCancelCallback implements HttpCallback {
    private final FilmOrderTongDetailActivity activity;

    TongOrderCancelCallback(FilmOrderTongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ApiResponse<OperationResult> apiResponse = com.alibaba.fastjson.JSON.parseObject(response.result, new TongOrderCancelTypeToken(this));
        OperationResult data = apiResponse.getData();
        // A null data field shows neither a toast nor a result.
        if (data != null) {
            if (data.getIsSuccess()) {
                // The result is set before finish so the caller receives code 2.
                activity.setResult(2);
                activity.finish();
            }
            ToastUtil.show(data.getMessage());
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        }
        ToastUtil.show(msg);
    }

    @Override
    public void onFinish2() {
        // Nothing to do
    }
}
